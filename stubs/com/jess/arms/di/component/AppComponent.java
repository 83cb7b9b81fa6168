/* Stand-in for MVPArms' AppComponent: the Dagger component that the activities' components depend on. */
package com.jess.arms.di.component;

import dagger.Component;

/**
 * Empty here, unlike MVPArms, whose component exposes app-wide objects.
 */
@Component
public interface AppComponent {
}
