/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.lanrobex.interiordesign.Model;

public class Urlmodel {
}
