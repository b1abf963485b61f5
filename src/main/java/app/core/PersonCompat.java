/*
 * Copies the fields of a platform Person into plain public fields. fromAndroidPerson reads each
 * Person getter into a PersonCompatBuilder, and the constructor then copies that builder field by
 * field.
 */
package app.core;

import android.app.Person;

import androidx.core.graphics.drawable.IconCompat;

public class PersonCompat {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;

    public static PersonCompat fromAndroidPerson(Person person) {
        PersonCompatBuilder builder = new PersonCompatBuilder();

        builder.name = person.getName();
        // The icon is converted to an IconCompat only when the Person has one; otherwise it stays
        // null.
        builder.icon = person.getIcon() != null ? IconCompat.jAtptGc3KfYpxf3p(person.getIcon()) : null;
        builder.uri = person.getUri();
        builder.key = person.getKey();
        builder.isBot = person.isBot();
        builder.isImportant = person.isImportant();

        return new PersonCompat(builder);
    }

    /**
     * Later reassignment of builder fields does not change this object, because each field is
     * assigned once here.
     */
    public PersonCompat(PersonCompatBuilder builder) {
        super();
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.isBot = builder.isBot;
        this.isImportant = builder.isImportant;
    }
}
