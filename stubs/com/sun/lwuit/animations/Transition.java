// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.animations;

/** Forms change at once here: a transition draws nothing. */
public class Transition {
}
