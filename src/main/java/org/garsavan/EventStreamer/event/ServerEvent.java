/*
 * Models one event from a server, filled either by EventFactory.fromJson or by reading a stream. c
 * reads fields as strings in the same order d writes them, and the version number passed to c
 * decides how many trailing groups it reads. d always writes every group, matching what c reads
 * when the version is above 9, and a returns 10. setEventState derives three booleans from its
 * flags, equals and hashCode depend only on eventName, and image names feed plot names and URL
 * paths built from cached server settings.
 */
package org.garsavan.EventStreamer.event;

import b.b.k.j;
import b.b.k.p;
import b.b.k.x;
import b.b.u.m;
import d.a.b_2;
import d.a.c_2;

import org.garsavan.EventStreamer.flags.EventFlags;
import org.garsavan.EventStreamer.text.ListJoiner;
import org.garsavan.EventStreamer.timing.Duration;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.cache.MobileServerSettings;
import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.util2.DecimalRounder;
import org.garsavan.EventStreamer.util2.ServerUrls;
import org.garsavan.EventStreamer.util2.StringListParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ServerEvent implements j {

        /**
         * This is the only field compared by equals and hashed by hashCode.
         */
        private String eventName;
        /**
         * fromJson stores this cut at its last '.', and getDateText and getNormalizedTime split it
         * on spaces.
         */
        private String timeString;
        private boolean flagged;
        private boolean automaticOnly;
        private boolean blast;
        private boolean manuallyProcessed;
        private String image;
        private double locationX;
        private double locationY;
        private double locationZ;
        private double logP;
        private double logE;
        /**
         * Stays at -99 until set from JSON or the stream.
         */
        private double magnitude = -99;
        private int numTriggers = 0;

        /**
         * The three 2D fields keep null, 0 and null when the JSON has no workplace2D key, and
         * likewise for the 3D group.
         */
        private String workplace2D = null;
        private double workplaceDistance2D = 0;
        private String workplaceDirection2D = null;

        private String workplace3D = null;
        private double workplaceDistance3D = 0;
        private String workplaceDirection3D = null;


        /**
         * These axis labels start as "X", "Y" and "Z" and are kept when the JSON lacks dirX, dirY
         * or dirZ.
         */
        private String dirX = "X";
        private String dirY = "Y";
        private String dirZ = "Z";
        /**
         * d writes words 0 and 1 of these flags, so any replacement must supply at least two
         * words.
         */
        private EventFlags eventState = new EventFlags(new int[2]);
        private int numAccTriggers = 0;
        /**
         * Kept raw. getAssocGroups turns null or empty into null and "0" into "Global".
         */
        private String assocGroups = null;
        private boolean notified = false;
        /**
         * Starts as an empty list, so the image and plot methods can loop over it when no extra
         * images were given.
         */
        private List<String> additionalImages = new ArrayList<String>();

        /**
         * Settings are read on each call, so a change in the cached settings shows up in the next
         * path. For example, image "abc" with a plot size of 800 by 600 gives the plot URL plus
         * "/abc_800x600.png".
         */
        private String buildImagePath(String img) {
            MobileServerSettings settings = SettingsCache.getInstance().getServerSettings();
            return ServerUrls.getPathPlotUrl()+ "/"+img+"_"+settings.getPlotWidth() +"x"+settings.getPlotHeight()+".png";
        }

        public String getWorkplace2D() {
            return workplace2D;
        }

        public String getWorkplaceDirection2D() {
            return workplaceDirection2D;
        }

        public double getWorkplaceDistance2D() {
            return workplaceDistance2D;
        }

        public String getWorkplace3D() {
            return workplace3D;
        }

        public String getWorkplaceDirection3D() {
            return workplaceDirection3D;
        }

        public double getWorkplaceDistance3D() {
            return workplaceDistance3D;
        }

    public int getNumAccTriggers() {
        return numAccTriggers;
    }

    public int getNumTriggers() {
        return numTriggers;
    }

    /**
     * Any exception in the lookup, such as a token list too short for index 3, returns the whole
     * time string instead.
     */
    public String getDateText() {
        try {
            // fourth space-separated token of the time string
            return m.d(timeString, " ").get(3);
        } catch(Exception e) {
            return timeString;
        }
    }

    public boolean isAutomaticOnly() {
        return automaticOnly;
    }

    public boolean isBlast() {
        return blast;
    }

    public boolean isManuallyProcessed() {
        return manuallyProcessed;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setAdditionalImages(List<String> images) { this.additionalImages = images; }

    public void setAssocGroups(String groups) {
        this.assocGroups = groups;
    }

    public void setDirX(String dirX) {
        this.dirX = dirX;
    }

    public void setDirY(String dirY) {
        this.dirY = dirY;
    }

    public void setDirZ(String dirZ) {
        this.dirZ = dirZ;
    }

    public void setEventName(String name) {
        this.eventName = name;
    }

   public void setEventState(EventFlags flags) {
       // automaticOnly holds only when the event was processed automatically and not manually.
       // manuallyProcessed and blast mirror their flags. flags must not be null, since it is
       // dereferenced before being stored.
       this.automaticOnly = (flags.isAutomaticallyProcessed() && !flags.isManuallyProcessed());
       this.manuallyProcessed = flags.isManuallyProcessed();
       this.blast = flags.isBlast();
       this.eventState = flags;
    }

    public void setTimeString(String ts) { this.timeString = ts; }

    public void setImage(String img) {  this.image = img; }

    public void setLocationX(double x) { this.locationX = x;}
    public void setLocationY(double y) { this.locationY = y;}
    public void setLocationZ(double z) { this.locationZ = z;}
    public void setLogE(double e) { this.logE = e; }

    public void setLogP(double p) { this.logP = p; }

    public void setMagnitude(double m) {
        this.magnitude = m;
    }

        /**
         * Every field arrives as a string from x.K and is parsed here, so a malformed number
         * raises NumberFormatException out of c. Boolean.parseBoolean gives false for any text
         * other than "true". Fields in groups a lower version skips keep their current values.
         */
        @Override
        public void c(int eventVersion, DataInputStream dis) throws IOException {
            this.eventName = x.K(dis);
            this.timeString = x.K(dis);
            this.numTriggers = Integer.parseInt(x.K(dis));
            this.locationX = Double.parseDouble(x.K(dis));
            this.locationY = Double.parseDouble(x.K(dis));
            this.locationZ = Double.parseDouble(x.K(dis));
            this.magnitude= Double.parseDouble(x.K(dis));
            this.flagged = Boolean.parseBoolean(x.K(dis));
            // These three booleans are taken as stored in the stream and are not derived from the
            // state words as setEventState does.
            this.automaticOnly = Boolean.parseBoolean(x.K(dis));
            this.blast = Boolean.parseBoolean(x.K(dis));
            this.manuallyProcessed = Boolean.parseBoolean(x.K(dis));
            this.workplace2D = x.K(dis);
            this.workplaceDistance2D = Double.parseDouble(x.K(dis));
            this.workplace3D = x.K(dis);
            this.workplaceDistance3D = Double.parseDouble(x.K(dis));
            this.dirX = x.K(dis);
            this.dirY= x.K(dis);
            this.dirZ = x.K(dis);
            this.image = x.K(dis);
            // Versions above 6 add the two state words, the numAccTriggers count, the groups, logP
            // and logE.
            if(eventVersion > 6) {
                int[] ints = new int[2];
                ints[0] = Integer.parseInt(x.K(dis));
                ints[1] = Integer.parseInt(x.K(dis));
                this.eventState = new EventFlags(ints);
                this.numAccTriggers= Integer.parseInt(x.K(dis));
                this.assocGroups=x.K(dis);
                this.logP=Double.parseDouble(x.K(dis));
                this.logE=Double.parseDouble(x.K(dis));
            }
            // Only versions above 7 carry the notified flag.
            if(eventVersion > 7) {
                this.notified = Boolean.parseBoolean(x.K(dis));
            }
            // Only versions above 8 carry the two workplace directions.
            if(eventVersion > 8) {
                this.workplaceDirection2D = x.K(dis);
                this.workplaceDirection3D = x.K(dis);
            }
            // Only versions above 9 carry additional images. A null or empty string leaves the
            // current list, so it is never replaced by a parsed empty list.
            if(eventVersion>9) {
                String s = x.K(dis);
                if(s != null && !s.isEmpty()) {
                    this.setAdditionalImages(StringListParser.parseList(s));
                }
            }
        }

        public void setWorkplace2D(String workplace) {
            this.workplace2D = workplace;
        }

        /**
         * With d writing every group, 10 is the one value that passes all of c's version checks
         * (above 6, 7, 8 and 9).
         */
        @Override
        public int a() {
            return 10;
        }

        /**
         * Writes every field in exactly c's order. Numbers and booleans go through String.valueOf,
         * so a magnitude of 2.5 is written as "2.5", which Double.parseDouble reads back
         * unchanged. Reordering a line here without reordering c shifts every later field.
         */
        @Override
        public void d(DataOutputStream dos) throws IOException {
            x.b0(this.eventName, dos);
            x.b0(this.timeString, dos);
            x.b0(String.valueOf(this.numTriggers),dos);
            x.b0(String.valueOf(this.locationX),dos);
            x.b0(String.valueOf(this.locationY),dos);
            x.b0(String.valueOf(this.locationZ),dos);
            x.b0(String.valueOf(this.magnitude), dos);
            x.b0(String.valueOf(this.flagged), dos);
            x.b0(String.valueOf(this.automaticOnly), dos);
            x.b0(String.valueOf(this.blast), dos);
            x.b0(String.valueOf(this.manuallyProcessed), dos);
            x.b0(this.workplace2D, dos);
            x.b0(String.valueOf(this.workplaceDistance2D), dos);
            x.b0(this.workplace3D, dos);
            x.b0(String.valueOf(this.workplaceDistance3D), dos);
            x.b0(this.dirX, dos);
            x.b0(this.dirY, dos);
            x.b0(this.dirZ, dos);
            x.b0(this.image,dos);
            x.b0(String.valueOf(this.eventState.getWords()[0]),dos);
            x.b0(String.valueOf(this.eventState.getWords()[1]),dos);
            x.b0(String.valueOf(this.numAccTriggers), dos);
            x.b0(this.assocGroups, dos);
            x.b0(String.valueOf(this.logP),dos);
            x.b0(String.valueOf(this.logE),dos);
            x.b0(String.valueOf(this.notified),dos);
            x.b0(this.workplaceDirection2D, dos);
            x.b0(this.workplaceDirection3D, dos);
            // The list is joined by ListJoiner and read back by StringListParser in c and
            // fromJson.
            x.b0(ListJoiner.join(this.additionalImages), dos);
        }

        @Override
        public String b() {
            return "DbServerEvent";
        }

        public void setWorkplaceDirection2D(String workplaceDirection) {
            this.workplaceDirection2D = workplaceDirection;
        }

        public List<String> getAdditionalImages() {
            return this.additionalImages;
        }


    public static class EventFactory {
        /**
         * This single static formatter parses 14-digit stamps in the JVM default time zone.
         */
        private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        /**
         * Returns the parsed instant as epoch milliseconds wrapped in a Duration. Any failure,
         * such as fewer than four '_' parts, a fourth part shorter than 14 characters or digits
         * that do not parse, is logged and gives null, so callers must handle null.
         */
        public static Duration parseImageTime(String imageName) {

            try {
                // the fourth '_'-separated part starts with a yyyyMMddHHmmss timestamp
                String ts = m.d(imageName, "_").get(3).substring(0, 14);
                return Duration.ofMillis(dateFormat.parse(ts).getTime());
            } catch (Exception e) {
                Logger.INSTANCE.error(" Exception getting the time from the image name: "+imageName, e);
                return null;
            }
        }

        /**
         * Keys read through j.g with no j.h check are eventName, eventTimeString, magnitude,
         * locationX/Y/Z, eventState0/1 and image, while the rest are optional. Only b_2 is caught,
         * reported via p.j and the stack trace, and turned into null. A NumberFormatException from
         * the parse calls propagates to the caller.
         */
        public static org.garsavan.EventStreamer.event.ServerEvent fromJson(c_2 j) {
            try {
                org.garsavan.EventStreamer.event.ServerEvent newEvent = new org.garsavan.EventStreamer.event.ServerEvent();
                newEvent.setEventName(j.g("eventName"));
                String t = j.g("eventTimeString");
                // For example, a value ending in ".250" loses that suffix. A value with no '.'
                // makes lastIndexOf return -1, and substring then throws an exception this method
                // does not catch.
                t = t.substring(0,t.lastIndexOf("."));
                newEvent.setTimeString(t);
                newEvent.setMagnitude(Double.parseDouble(j.g("magnitude")));
                // When the logE or logP key is absent the field keeps its default of 0.
                if (j.h("logE")) {
                    newEvent.setLogE(Double.parseDouble(j.g("logE")));
                }
                if (j.h("logP")) {
                    newEvent.setLogP(Double.parseDouble(j.g("logP")));
                }
                newEvent.setNumTriggers(j.c("numTriggers"));
                newEvent.setNumAccTriggers(j.c("numAccTriggers"));
                newEvent.setLocationX(Double.parseDouble(j.g("locationX")));
                newEvent.setLocationY(Double.parseDouble(j.g("locationY")));
                newEvent.setLocationZ(Double.parseDouble(j.g("locationZ")));
                if(j.h("dirX")) {
                    newEvent.setDirX(j.g("dirX"));
                }
                if(j.h("dirY")) {
                    newEvent.setDirY(j.g("dirY"));
                }
                if(j.h("dirZ")) {
                    newEvent.setDirZ(j.g("dirZ"));
                }

                // workplaceDistance2D is parsed only when workplace2D is present, and the
                // direction is optional even then; the 3D block follows the same rule.
                if (j.h("workplace2D")) {
                    newEvent.setWorkplace2D(j.g("workplace2D"));
                    newEvent.setWorkplaceDistance2D(Double.parseDouble(j.g("workplaceDistance2D")));
                    if(j.h("workplaceDirection2D")) {
                        newEvent.setWorkplaceDirection2D(j.g("workplaceDirection2D"));
                    }
                }
                if (j.h("workplace3D")) {
                    newEvent.setWorkplace3D(j.g("workplace3D"));
                    newEvent.setWorkplaceDistance3D(Double.parseDouble(j.g("workplaceDistance3D")));
                    if(j.h("workplaceDirection3D")) {
                        newEvent.setWorkplaceDirection3D(j.g("workplaceDirection3D"));
                    }
                }
                // Both state words are read without a guard and parsed as int. setEventState then
                // derives automaticOnly, manuallyProcessed and blast from them, so these flags come
                // from the state words and not from separate keys.
                int[] words = new int[2];
                words[0] = Integer.parseInt(j.g("eventState0"));
                words[1] = Integer.parseInt(j.g("eventState1"));
                newEvent.setEventState(new EventFlags(words));
                if(j.h("assocGroups")) {
                    newEvent.setAssocGroups(j.g("assocGroups"));
                }
                // The primary image is read unconditionally and heads every list built by
                // getAllImages, getPlotNames and getImagePaths.
                newEvent.setImage(j.g("image"));
                if(j.h("notified")) {
                    newEvent.setNotified(j.b("notified"));
                }
                // Parsed by StringListParser, as in c, so both sources give the same list form.
                if(j.h("additionalImages")) {
                    newEvent.setAdditionalImages(StringListParser.parseList(j.g("additionalImages")));
                }
                return newEvent;

            } catch (b_2 e) {
                p.j("Error parsing JSON object: "+e.getMessage());
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Matching is by exact class, so a subclass instance is never equal. Two events whose names
     * are both null count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (ServerEvent.class != obj.getClass()) {
            return false;
        }
        final ServerEvent other = (ServerEvent) obj;
        if ((this.eventName == null) ? (other.eventName != null) : !this.eventName.equals(other.eventName)) {
            return false;
        }
        return true;
    }

    /**
     * For example, "0" becomes "Global", "3,5" is returned unchanged, and "" becomes null.
     */
    public String getAssocGroups() {
        if(assocGroups==null || assocGroups.length()==0) {
            return null;
        } else if(assocGroups.equals("0")) {
            return "Global";
        }
        return assocGroups;
    }

    public void setWorkplace3D(String workplace) {
        this.workplace3D = workplace;
    }

    /**
     * When getDateText fell back to the whole time string, that string is returned unchanged.
     * Otherwise the time string and the date token go to m.a with an empty third argument, and any
     * exception returns the raw time string.
     */
    public String getNormalizedTime() {
        try {
            // time string with the date token removed
            String s = getDateText();
            return s.equals(timeString) ? timeString : m.a(getTimeString(), s, "");
        } catch (Exception e) {
            return timeString;
        }
    }

    public void setWorkplaceDirection3D(String directionFromWorkplace3D) {
        this.workplaceDirection3D = directionFromWorkplace3D;
    }

    public String getDirX() {
        return dirX;
    }

    public void setWorkplaceDistance3D(double workplaceDistance) {
        this.workplaceDistance3D = workplaceDistance;
    }

    public String getDirY() {
        return dirY;
    }

    public void setNotified(boolean b) { this.notified = b; }

    public String getDirZ() {
        return dirZ;
    }

    public void setNumAccTriggers(int i) { this.numAccTriggers = i; }

    public String getEventName() {
        return eventName;
    }

    public void setNumTriggers(int i) { this.numTriggers = i; }

    public String getTimeString() { return timeString; }

    /**
     * Each coordinate goes through DecimalRounder with 0 places, and the three results are joined
     * in the form "(x, y, z)".
     */
    public String getLocationString() {
        return "("+ DecimalRounder.roundToPlaces(this.getLocationX(),0)+", "+DecimalRounder.roundToPlaces(this.getLocationY(),0)+", "+DecimalRounder.roundToPlaces(this.getLocationZ(),0)+")";
    }

    public String getMagnitudeString(){
        return DecimalRounder.roundToPlaces(this.getMagnitude(),1);
    }

    /**
     * For example, 5 triggers with workplace2D "W" and a distance that DecimalRounder shows as
     * "120" gives "5 triggers, 120m from W". Without workplace2D it gives "5 triggers".
     */
    public String getDetailText() {
        // One line for the event list: the trigger count, then the 2D workplace when known.
        return numTriggers + " triggers" + (workplace2D != null ? ", " + DecimalRounder.roundToPlaces(workplaceDistance2D, 0) + "m from " + workplace2D : "");
    }

    public String getImage() {
        return image;
    }

    /**
     * The primary image comes first, followed by the additional images in order, in a new list, so
     * callers can change the result without touching the event's own list.
     */
    public List<String> getAllImages() {
        List<String> theList = new ArrayList<String>();
        theList.add(this.getImage());
        for(String s : this.getAdditionalImages()) {
            theList.add(s);
        }
        return theList;
    }

    /**
     * For example, "abc" becomes "plot_abc".
     */
    public String buildPlotName(String imageName) {
        return "plot_" + imageName;
    }

    /**
     * Uses the same order as getAllImages, so index i here and in getImagePaths refers to the same
     * image.
     */
    public List<String> getPlotNames() {
        ArrayList<String> plotNames = new ArrayList<String>();
        plotNames.add(buildPlotName(getImage()));
        for(String s :  getAdditionalImages()) {
            plotNames.add(buildPlotName(s));
        }
        return plotNames;
    }

    public List<String> getImagePaths() {
        List<String> theList = new ArrayList<String>();
        theList.add(buildImagePath(this.getImage()));
        for(String s : this.getAdditionalImages()) {
            theList.add(buildImagePath(s));
        }
        return theList;
    }

    public double getLocationX() {
        return locationX;
    }

    public double getLocationY() {
        return locationY;
    }

    public double getLocationZ() {
        return locationZ;
    }

    public double getLogE() {
        return logE;
    }

    public double getLogP() {
        return logP;
    }

    public double getMagnitude() {
        return magnitude;
    }

    /**
     * Uses only eventName, like equals, so equal events hash alike. A null name gives 59 * 7 =
     * 413.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + (this.eventName != null ? this.eventName.hashCode() : 0);
        return hash;
    }

    public void setWorkplaceDistance2D(double d) { this.workplaceDistance2D = d; }
}
