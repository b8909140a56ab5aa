/*
 * Keeps a process-wide stack of open activities so that code anywhere can finish one, several or
 * all of them and check which one is on top. Callers push activities, and entries leave the stack
 * through removeActivity or when finishActivity finishes them. The bottom of the stack is the
 * oldest entry and lastElement is the top. The stack is a static field created on the first push,
 * so the methods that read it without a null check need at least one push first. isServiceRunning
 * is a separate static helper that asks the system for its running services.
 */
package com.belronia.quanyunhui.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Stack;

public class ActivityStackManager {


    private static ActivityStackManager instance;
    private static Stack<Activity> activityStack;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void push(Activity activity) {

        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public boolean isTop(Class<?> cls) {
        // Compares exact classes, so a subclass of cls on top does not match; lastElement throws
        // when the stack is empty.
        if (activityStack.lastElement().getClass().equals(cls)) {
            return true;
        }
        return false;
    }


    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    public void finishAll() {

        int size = activityStack.size();
        // backwards, since finishActivity removes from the stack
        for (int i = size - 1; i >= 0; i--) {
            if (null != activityStack.get(i)) {

                finishActivity(activityStack.get(i));
            }
        }
        // Clearing afterwards is needed because finishActivity skips activities that are already
        // finishing, and those would otherwise stay in the stack.
        activityStack.clear();
    }

    public void finishActivity(Activity activity) {
        // An activity that is already finishing is left alone, stack entry included, so calling
        // this twice for one activity finishes it only once.
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishTopActivity() {
        finishActivity(activityStack.lastElement());
    }

    public Activity getTopActivity() {
        return activityStack.lastElement();
    }

    public Activity findActivity(Class<?> cls) {
        Activity activityFind = null;
        if (activityStack != null) {
            // Scans from the bottom, so if two instances of cls are open the older one is
            // returned; returns null when none match or nothing was ever pushed.
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    activityFind = activity;
                    break;
                }
            }
        }
        return activityFind;
    }

    public void finishAllExcept(Class<?>... clazzs) {
        // backwards, since finishActivity removes from the stack
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            boolean excepted = false;
            for (int j = 0; j < clazzs.length; j++) {
                Class<?> cls = clazzs[j];
                // Matches exact classes only. With no classes given nothing is excepted and every
                // non-null activity is finished, but unlike finishAll the stack is not cleared
                // afterwards.
                if (activity != null && activity.getClass().equals(cls)) {
                    excepted = true;
                }
            }
            if (activity != null && !excepted) {

                finishActivity(activity);
            }
        }
    }


    public void finishActivitiesOf(Class<?>... clazzs) {
        // Each class gets its own backward pass over the stack; an empty argument list finishes
        // nothing.
        for (int j = 0; j < clazzs.length; j++) {
            Class<?> cls = clazzs[j];
            // backwards, since finishActivity removes from the stack
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity != null && activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    public void exitApp() {
        try {
            finishAll();
            // Finishes the activities first, then kills this process by its own pid; any exception
            // is printed and not rethrown.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 running services and compares each service's class name with the
        // full name of serviceClass.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(100);
        if (runningServices.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            if (runningServiceInfo.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }
}
