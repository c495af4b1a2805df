package com.belnofen.saral.solutionWebviewModels;

/**
 * An entry of the solutions drawer list: the name its row shows. The whole model is handed to
 * WebviewClick when the row is tapped.
 */
public class NewDrawerModel {

    private String name;

    public NewDrawerModel() {
    }

    public NewDrawerModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
