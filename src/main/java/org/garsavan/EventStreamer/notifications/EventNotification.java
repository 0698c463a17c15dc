/*
 * Holds one event notification and moves it between three forms: a sequence of values that d
 * writes and c reads back, a JSON object read by NotificationHelper.fromJson, and plain setters
 * and getters used by NotificationCache and NotificationCacheRegistry. Identity (equals, hashCode,
 * getUniqueKey) rests only on the database and event names, so two notifications for the same
 * event with different times or locations count as equal; NotificationHelper.isSameContent is the
 * wider comparison. Times are kept as long counts that the getters hand to Duration.ofNanos.
 */
package org.garsavan.EventStreamer.notifications;

import b.b.k.j;
import b.b.k.p;
import b.b.k.x;

import d.a.b_2;
import d.a.c_2;

import org.garsavan.EventStreamer.timing.Duration;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EventNotification implements j {

  private String databaseName;
  private String eventName;
  private long eventTime;
  private double locationX;
  private double locationY;
  private double locationZ;
  /**
   * These defaults, -99 for magnitude and "Unknown" for the workplaces, stay in place when
   * fromJson finds no matching key or when c reads with version 1, which skips the direction and
   * message values.
   */
  private String dirX = "X";
  private String dirY = "Y";
  private String dirZ = "Z";
  private double magnitude = -99;
  private int numTriggers = 0;
  private long notificationTime;
  private String workplace2D = "Unknown";
  private double workplaceDistance2D = 0.0;
  private String workplace3D = "Unknown";
  private double workplaceDistance3D = 0.0;
  private Duration eventDateTime;
  private String message = "";

  public void setDirY(String dirY) {
    this.dirY = dirY;
  }

  public void setDirZ(String dirZ) {
    this.dirZ = dirZ;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public void setEventTime(long eventTime) {
    this.eventTime = eventTime;
  }

  public void setLocationX(double locationX) {
    this.locationX = locationX;
  }

  public void setLocationY(double locationY) {
    this.locationY = locationY;
  }

  public void setLocationZ(double locationZ) {
    this.locationZ = locationZ;
  }

  public void setMagnitude(double magnitude) {
    this.magnitude = magnitude;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setWorkplace2D(String workplace2D) {
    this.workplace2D = workplace2D;
  }

  public void setWorkplaceDistance2D(double workplaceDistance2D) {
    this.workplaceDistance2D = workplaceDistance2D;
  }

  public void setWorkplace3D(String workplace3D) {
    this.workplace3D = workplace3D;
  }

  public void setWorkplaceDistance3D(double workplaceDistance3D) {
    this.workplaceDistance3D = workplaceDistance3D;
  }

  public void setNotificationTime(long notificationTime) {
    this.notificationTime = notificationTime;
  }

  public void setNumTriggers(int numTriggers) {
    this.numTriggers = numTriggers;
  }

  /**
   * Reads thirteen values through x.K, in exactly the order d writes them, and parses the numeric
   * ones with the matching parse method. The four trailing values (three directions and the
   * message) are read only when version is above 1. A value that does not parse throws
   * NumberFormatException, which is unchecked, is not declared here and leaves the object partly
   * filled.
   */
  @Override
  public void c(int version, DataInputStream input)
      throws IOException {
    this.notificationTime = Long.parseLong(x.K(input));
    this.databaseName = x.K(input);
    this.eventName = x.K(input);
    this.setEventTime(Long.parseLong(x.K(input)));
    this.numTriggers = Integer.parseInt(x.K(input));
    this.locationX = Double.parseDouble(x.K(input));
    this.locationY = Double.parseDouble(x.K(input));
    this.locationZ = Double.parseDouble(x.K(input));
    this.magnitude = Double.parseDouble(x.K(input));
    this.workplace2D = x.K(input);
    this.workplaceDistance2D = Double.parseDouble(x.K(input));
    this.workplace3D = x.K(input);
    this.workplaceDistance3D = Double.parseDouble(x.K(input));
    if (version > 1) {
      this.dirX = x.K(input);
      this.dirY = x.K(input);
      this.dirZ = x.K(input);
      this.message = x.K(input);
    }
  }

  /**
   * Always writes all seventeen values, turning numbers into text with String.valueOf; for example
   * 12.5 becomes "12.5", which Double.parseDouble in c turns back into the same double. The output
   * therefore matches what c reads when it is given version 2, the number a returns.
   */
  @Override
  public void d(DataOutputStream output)
      throws IOException {
    x.b0(String.valueOf(this.notificationTime), output);
    x.b0(this.databaseName, output);
    x.b0(this.eventName, output);
    x.b0(String.valueOf(this.eventTime), output);
    x.b0(String.valueOf(this.numTriggers), output);
    x.b0(String.valueOf(this.locationX), output);
    x.b0(String.valueOf(this.locationY), output);
    x.b0(String.valueOf(this.locationZ), output);
    x.b0(String.valueOf(this.magnitude), output);
    x.b0(this.workplace2D, output);
    x.b0(String.valueOf(this.workplaceDistance2D), output);
    x.b0(this.workplace3D, output);
    x.b0(String.valueOf(this.workplaceDistance3D), output);
    x.b0(this.dirX, output);
    x.b0(this.dirY, output);
    x.b0(this.dirZ, output);
    x.b0(this.message, output);
  }

  /**
   * Requires exactly this class, so a subclass instance is never equal. The names compared here
   * are the same pair that getUniqueKey joins, so a key match in NotificationCache agrees with
   * equals.
   */
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (EventNotification.class != obj.getClass()) {
      return false;
    }
    EventNotification other = (EventNotification) obj;
    if (this.databaseName == null ? other.databaseName != null
        : !this.databaseName.equals(other.databaseName)) {
      return false;
    }
    if (this.eventName == null ? other.eventName != null
        : !this.eventName.equals(other.eventName)) {
      return false;
    }
    return true;
  }

  /**
   * Hashes the database name and event name, the pair that equals compares.
   */
  public int hashCode() {
    int hash = 5;
    hash = 59 * hash
        + (this.databaseName != null ? this.databaseName.hashCode() : 0);
    hash = 59 * hash
        + (this.eventName != null ? this.eventName.hashCode() : 0);
    return hash;
  }

  public String getDatabaseName() {
    return this.databaseName;
  }

  public String getEventName() {
    return this.eventName;
  }

  /**
   * Treats eventTime as a nanosecond count; getNotificationDateTime does the same for
   * notificationTime.
   */
  public Duration getEventDateTime() {
    return Duration.ofNanos(getEventTime());
  }

  public long getEventTime() {
    return this.eventTime;
  }

  /**
   * Joins the two identity fields with a colon; database "plant1" and event "ev42" give
   * "plant1:ev42". A null name appears as "null" through string concatenation. NotificationCache
   * uses this string both as its map key and as its acknowledgement entry.
   */
  public String getUniqueKey() {
    return getDatabaseName() + ":" + getEventName();
  }

  public String getMessage() {
    return this.message;
  }

  public Duration getNotificationDateTime() {
    return Duration.ofNanos(getNotificationTime());
  }

  public long getNotificationTime() {
    return this.notificationTime;
  }

  public void setDatabaseName(String databaseName) {
    this.databaseName = databaseName;
  }

  public void setDirX(String dirX) {
    this.dirX = dirX;
  }

  /**
   * Returns 2; c reads the direction and message values only when its version argument is above 1.
   */
  @Override
  public int a() {
    return 2;
  }

  @Override
  public String b() {
    return "EventNotification";
  }

  public static class NotificationHelper {

    /**
     * Returns false if either argument is null, even when both are. Otherwise it compares the
     * names, eventTime, trigger count, location, magnitude and both workplaces with their
     * distances, but not notificationTime, the directions or the message. Doubles are compared
     * through doubleToLongBits, so NaN matches NaN while 0.0 and -0.0 differ.
     */
    public static boolean isSameContent(EventNotification notificationA,
        EventNotification notificationB) {
      if ((notificationA == null) || (notificationB == null)) {
        return false;
      }
      if (notificationA.databaseName == null ? notificationB.databaseName != null
          : !notificationA.databaseName.equals(notificationB.databaseName)) {
        return false;
      }
      if (notificationA.eventName == null ? notificationB.eventName != null
          : !notificationA.eventName.equals(notificationB.eventName)) {
        return false;
      }
      if (notificationA.eventTime != notificationB.eventTime) {
        return false;
      }
      if (Double.doubleToLongBits(notificationA.locationX) != Double.doubleToLongBits(notificationB.locationX)) {
        return false;
      }
      if (Double.doubleToLongBits(notificationA.locationY) != Double.doubleToLongBits(notificationB.locationY)) {
        return false;
      }
      if (Double.doubleToLongBits(notificationA.locationZ) != Double.doubleToLongBits(notificationB.locationZ)) {
        return false;
      }
      if (Double.doubleToLongBits(notificationA.magnitude) != Double.doubleToLongBits(notificationB.magnitude)) {
        return false;
      }
      if (notificationA.numTriggers != notificationB.numTriggers) {
        return false;
      }
      if (Double.doubleToLongBits(notificationA.workplaceDistance2D) != Double.doubleToLongBits(notificationB.workplaceDistance2D)) {
        return false;
      }
      if (Double.doubleToLongBits(notificationA.workplaceDistance3D) != Double.doubleToLongBits(notificationB.workplaceDistance3D)) {
        return false;
      }
      if (notificationA.workplace2D == null ? notificationB.workplace2D != null
          : !notificationA.workplace2D.equals(notificationB.workplace2D)) {
        return false;
      }
      if (notificationA.workplace3D == null ? notificationB.workplace3D != null
          : !notificationA.workplace3D.equals(notificationB.workplace3D)) {
        return false;
      }
      return true;
    }

    /**
     * Names, times, magnitude, trigger count and coordinates are read unconditionally. Each
     * workplace with its distance, each direction and the message are set only when json.h returns
     * true for that key; otherwise the field default remains. A b_2 leads to a call to p.j and a
     * null result, so callers must handle null. A NumberFormatException from a parse call is not a
     * b_2 and is not caught here.
     */
    public static EventNotification fromJson(c_2 json) {
      try {
        EventNotification en = new EventNotification();
        en.setNotificationTime(Long.parseLong(
            json.g("notificationTime")));
        en.setDatabaseName(json.g("databaseName"));
        en.setEventName(json.g("eventName"));
        en.setEventTime(Long.parseLong(json.g("eventTime")));
        en.setMagnitude(Double.parseDouble(json.g("magnitude")));
        en.setNumTriggers(Integer.parseInt(json.g("numTriggers")));
        en.setLocationX(Double.parseDouble(json.g("locationX")));
        en.setLocationY(Double.parseDouble(json.g("locationY")));
        en.setLocationZ(Double.parseDouble(json.g("locationZ")));
        if (json.h("workplace2D")) {
          en.setWorkplace2D(json.g("workplace2D"));
          en.setWorkplaceDistance2D(Double.parseDouble(
              json.g("workplaceDistance2D")));
        }
        if (json.h("workplace3D")) {
          en.setWorkplace3D(json.g("workplace3D"));
          en.setWorkplaceDistance3D(Double.parseDouble(
              json.g("workplaceDistance3D")));
        }
        if (json.h("dirX")) {
          en.setDirX(json.g("dirX"));
        }
        if (json.h("dirY")) {
          en.setDirY(json.g("dirY"));
        }
        if (json.h("dirZ")) {
          en.setDirZ(json.g("dirZ"));
        }
        if (json.h("message")) {
          en.setMessage(x.g(json.g("message"), "UTF-8",
              true));
        }
        return en;
      } catch (b_2 e) {
        p.j(
            "Error parsing JSON object: " + e.getMessage());
      }
      return null;
    }
  }
}
