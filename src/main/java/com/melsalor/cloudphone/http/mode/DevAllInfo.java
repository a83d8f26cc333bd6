/*
 * Plain data holder for one online count, set through the int constructor or setOnline and read
 * back through getOnline.
 */
package com.melsalor.cloudphone.http.mode;

public class DevAllInfo {
    /***
     * 在线数量
     */
    private  int Online;

    public DevAllInfo(){

    }

    public DevAllInfo(int onLine){
        this.Online=onLine;
    }

    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        Online = online;
    }
}
