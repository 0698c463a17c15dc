package org.garsavan.EventStreamer.settings;

import b.b.k.j;
import b.b.k.x;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.garsavan.EventStreamer.config.AppConfig;

/**
 * Stores user preferences and profile information.
 * This class implements the j interface to support
 * versioned serialization of user settings data.
 */
public class UserSettings implements j {

    /**
     * User's first name
     */
    private String firstName = "";
    
    /**
     * User's last name
     */
    private String lastName = "";

    /**
     * User's email address
     */
    private String email = "";
    
    /**
     * User's password
     */
    private String password = "";
    
    /**
     * User's organization
     */
    private String organization = "";
    
    /**
     * Whether the user is logged in
     */
    private Boolean loggedIn = Boolean.FALSE;
    
    /**
     * Whether the user has a premium account
     */
    private Boolean premium = Boolean.FALSE;
    
    /**
     * The databases the user may open
     */
    private List<String> favorites = new ArrayList<String>();
    
    /**
     * Name of the currently selected database
     */
    private String lastSelected = "";
    
    /**
     * Whether the user has admin privileges
     */
    private Boolean admin = Boolean.FALSE;

    /**
     * Whether push notifications are enabled on this device
     */
    private Boolean pushEnabled = Boolean.FALSE;

    /**
     * Set after a registration request; not stored
     */
    private boolean registrationPending = false;

    /**
     * Creates a new user settings object with default values.
     * In test mode, sets some default test values.
     */
    public UserSettings(){
        // AppConfig.isTestMode always returns false, so these values are never set and every field
        // keeps its initializer.
        if(AppConfig.getInstance().isTestMode()){
            firstName = "Jane";
            lastName = "Doe";
            email ="jane.doe@example.com";
            password = "j";
            organization = "Example Org";
        }
    }

    /**
     * Reads user settings data from the input stream.
     * 
     * @param version the version of the serialized data
     * @param input the data input stream
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void c(int version, DataInputStream input) throws IOException {
        // Fields are read in the order d writes them; reordering either method alone misreads
        // every later field.
        firstName = x.K(input);
        lastName = x.K(input);
        email = x.K(input);
        password = x.K(input);
        organization = x.K(input);
        loggedIn = (Boolean) x.G(input);
        premium = (Boolean) x.G(input);

        favorites = (List<String>) x.G(input);

        // Sort the list
        Object sorted[] = favorites.toArray();
        // Writing the sorted copy back through the iterator keeps the list object read from the
        // stream, now in ascending String order: [b, c, a] becomes [a, b, c]. A null entry makes
        // the sort throw NullPointerException.
        Arrays.sort(sorted);

        // Replace items in original list
        ListIterator li = favorites.listIterator();
        for(int i=0; i< sorted.length; i++) {
            li.next();
            li.set(sorted[i]);
        }


        lastSelected = x.K(input);

        // Data written at version 3 or later carries admin; older data lacks it, and admin stays
        // FALSE.
        if(version > 2) {
            admin = (Boolean) x.G(input);
        }
        if(version > 3) {
            pushEnabled = (Boolean) x.G(input);
        }
    }

    /**
     * Writes user settings data to the output stream.
     * 
     * @param output the data output stream
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void d(DataOutputStream output) throws IOException {
        x.b0(firstName, output);
        x.b0(lastName, output);
        x.b0(email, output);
        x.b0(password, output);
        x.b0(organization, output);

        x.a0(loggedIn, output);
        x.a0(premium, output);
        // Favorites are written in their current order; only reading sorts them.
        x.a0(favorites, output);

        x.b0(lastSelected, output);

        // Always written, matching the version 4 reported by a().
        x.a0(admin, output);
        x.a0(pushEnabled, output);
    }

    public List<String> getFavorites() {
        // Returns the live list, so changes by the caller alter what d writes next.
        return favorites;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getOrganization() {
        return organization;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public String getLastSelected() {
        return lastSelected;
    }

    public boolean isFavorite(String eventID) {
        return favorites.contains(eventID);
    }

    public Boolean getPremium() {
        return premium;
    }

    public Boolean getAdmin() {
        return admin;
    }

    public void setFavorites(List<String> favorites) {
        this.favorites = favorites;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPremium(Boolean isPremium) {
        this.premium = isPremium;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return Boolean.TRUE.equals(loggedIn);
    }

    public boolean isPushEnabled() {
        return Boolean.TRUE.equals(pushEnabled);
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setRegistrationPending(boolean registrationPending) {
        this.registrationPending = registrationPending;
    }

    public void setLastSelected(String lastSelected) {
        this.lastSelected = lastSelected;
    }

    @Override
    public int a() {
        // A field added to d needs a higher version here and a matching version check in c.
        return 4;
    }

    @Override
    public String b() {
        return "UserSettings";
    }
}
