/*
 * Stand-in for the ad and event SDK's page type (an ad service, not rebuilt): the main tabs that
 * report their resumes.
 */
package com.brarefen.basecore;

public enum PageType {
    ONE, TWO, THREE
}
