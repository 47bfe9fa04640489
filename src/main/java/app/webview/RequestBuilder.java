package app.webview;

import android.content.Context;
import android.view.View;

import h.d.a.g.a_2;
import h.d.a.h.d;
import h.d.a.j.b;

/**
 * 充当构造经器
 */
public class RequestBuilder{

    private a_2 config;

    public RequestBuilder(Context context, d loader){
        config =new a_2(1);
        config.t=   context;
        config.a=    loader;
    }

    public <T> b<T> build(){
        return  new b<T>(config);
    }

    public RequestBuilder setTextSize(float val){
        config.J=val;
        return this;
    }
    public RequestBuilder setIconRes(int val){
       config.y=val;
       return this;
    }
    public RequestBuilder setClickListener(View.OnClickListener val){
        config.b=val;
        return this;
    }
    public RequestBuilder setTitle(String val){
        config.v=val;
        return this;
    }
    public RequestBuilder setPadding(int val){
        config.E=val;
        return this;
    }
    public RequestBuilder setSubtitle(String val){
        config.u=val;
        return this;
    }
    public RequestBuilder setBackgroundRes(int val){
        config.C=val;
        return this;
    }
    public RequestBuilder setMessage(String val){
        config.w=val;
        return this;
    }
    public RequestBuilder setDuration(int val){
        config.x=val;
        return this;
    }
    public RequestBuilder setGravity(int val){
        config.D=val;
        return this;
    }
}
