package com.melsalor.cloudphone.personal;

import com.melsalor.cloudphone.AppTestCase;

/**
 * Base of the personal screens' tests. Nothing in the app starts them: Android starts the declared
 * MainPersonalActivity by intent, with the seed user signed in (its token handed on to the personal client).
 */
public abstract class PersonalTestCase extends AppTestCase {

    protected MainPersonalActivity personalMain() {
        pastFirstLaunch();
        loginSeedUser();
        return start(MainPersonalActivity.class);
    }
}
