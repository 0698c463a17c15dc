/*
 * Immutable record of one contact: id, name, phone and a photo object of type b0. Equality and
 * hashing use id, phone and name only, so two entries that differ just in photo compare equal. The
 * id has no getter and is read only by these comparisons.
 */
package org.garsavan.EventStreamer.contacts;

import b.b.t.b0;

public class ContactEntry {

    private final String id;
    private final String phone;
    private final String name;
    private final b0 photo;

    /**
     * Parameters come in the order id, name, phone, photo. Name and phone are both String, so
     * swapping them at a call site still compiles.
     */
    public ContactEntry(String id, String name, String phone, b0 photo) {
        this.id = id;
        this.phone = phone;
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public b0 getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (ContactEntry.class != obj.getClass()) {
            return false;
        }
        final ContactEntry other = (ContactEntry) obj;
        if ((this.id == null) ? (other.id != null) : !this.id.equals(other.id)) {
            return false;
        }
        if ((this.phone == null) ? (other.phone != null) : !this.phone.equals(other.phone)) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Mixes the same three fields that equals compares, so equal entries always get equal
        // hashes.
        int hash = 3;
        hash = 59 * hash + (this.id != null ? this.id.hashCode() : 0);
        hash = 59 * hash + (this.phone != null ? this.phone.hashCode() : 0);
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);

        return hash;
    }
}
