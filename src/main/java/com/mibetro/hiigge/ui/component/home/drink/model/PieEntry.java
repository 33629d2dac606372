/*
 * An empty class that declares no fields, methods or constructors of its own.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

public class PieEntry {

}
