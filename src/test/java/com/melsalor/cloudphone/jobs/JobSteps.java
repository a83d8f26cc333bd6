package com.melsalor.cloudphone.jobs;

import android.app.Dialog;
import android.view.View;

import com.melsalor.cloudphone.AppTestCase;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** The steps a user takes in these jobs' tests: the home screen with the SDKs set up, a dialog of a type. */
abstract class JobSteps extends AppTestCase {

    /** The seed user's home screen with the phone list loaded. */
    protected MainActivity home() {
        pastFirstLaunch();
        // a launch after consent sets up the SDKs and the database
        ((CloudPhoneApplication) RuntimeEnvironment.getApplication()).initSdk();
        // the database outlives one test in this JVM; a new install has no records
        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().deleteAll();
        CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().deleteAll();
        return mainScreenOfSeedUser();
    }

    /** The newest dialog of the type that is showing, or null. */
    protected static <D extends Dialog> D showing(Class<D> type) {
        return type.cast(showingDialog(type::isInstance));
    }

    protected static View dialogView() {
        return dialog().getWindow().getDecorView();
    }
}
