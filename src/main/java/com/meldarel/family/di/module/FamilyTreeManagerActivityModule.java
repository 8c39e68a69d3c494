/*
 * Declares an injector interface for FamilyTreeManagerActivity and its factory type. Neither
 * carries Dagger annotations, so Dagger generates nothing from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.FamilyTreeManagerActivity;

import dagger.android.AndroidInjector;

public abstract class FamilyTreeManagerActivityModule {

    public interface FamilyTreeManagerActivitySubcomponent extends AndroidInjector<FamilyTreeManagerActivity> {

        interface Factory extends AndroidInjector.Factory<FamilyTreeManagerActivity> {
        }
    }
}
