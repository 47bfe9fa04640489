package app.webview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 充当构造经器
 */
public class RequestBuilder{

    private PickerOptions config;

    public RequestBuilder(Context context, OnOptionsSelectListener loader){
        config =new PickerOptions(1);
        config.context=   context;
        config.optionsSelectListener=    loader;
    }

    public <T> OptionsPickerView<T> build(){
        return  new OptionsPickerView<T>(config);
    }

    public RequestBuilder setTextSize(float val){
        config.lineSpacingMultiplier=val;
        return this;
    }
    public RequestBuilder setIconRes(int val){
       config.textColorCancel=val;
       return this;
    }
    public RequestBuilder setClickListener(View.OnClickListener val){
        config.cancelListener=val;
        return this;
    }
    public RequestBuilder setTitle(String val){
        config.textContentCancel=val;
        return this;
    }
    public RequestBuilder setPadding(int val){
        config.textSizeSubmitCancel=val;
        return this;
    }
    public RequestBuilder setSubtitle(String val){
        config.textContentConfirm=val;
        return this;
    }
    public RequestBuilder setBackgroundRes(int val){
        config.textSizeContent=val;
        return this;
    }
    public RequestBuilder setMessage(String val){
        config.textContentTitle=val;
        return this;
    }
    public RequestBuilder setDuration(int val){
        config.textColorConfirm=val;
        return this;
    }
    public RequestBuilder setGravity(int val){
        config.textSizeTitle=val;
        return this;
    }
}
