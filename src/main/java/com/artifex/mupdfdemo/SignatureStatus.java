/*
 * The three signature states: no support, unsigned and signed.
 */
package com.artifex.mupdfdemo;

enum SignatureStatus {
    NoSupport,
    Unsigned,
    Signed;

}
