/*
 * The three results of a hit test: nothing, a widget or an annotation.
 */
package com.artifex.mupdfdemo;

enum HitType {
    Nothing,
    Widget,
    Annotation;

}
