package com.belnofen.saral.solutionWebviewModels;

import java.io.Serializable;

/**
 * A sub-entry of a DrawerModel. No code reads its contents; it is Serializable so that a
 * DrawerModel holding it can be serialized.
 */
public class Submenu implements Serializable {
}
