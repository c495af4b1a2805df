package com.belnofen.saral.modelLocation;

/**
 * One child of the database node "locations": an id (a numeric string), a name and a type_id
 * ("300002" marks a state). The database client fills it by property name.
 */
public class LocationModel {

    private String id;
    private String name;
    private String type_id;

    public LocationModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
