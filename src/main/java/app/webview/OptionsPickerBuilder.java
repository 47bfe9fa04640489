/*
 * Gathers settings for an OptionsPickerView in one PickerOptions object, created with type 1 and
 * seeded with the context and the listener that receives selections. Each setter writes one field
 * of that object and returns this, so calls chain. build hands that same object to a new
 * OptionsPickerView, and repeated builds share it.
 */
package app.webview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 充当构造经器
 */
public class OptionsPickerBuilder{

    private PickerOptions config;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener selectListener){
        config =new PickerOptions(1);
        config.context=   context;
        config.optionsSelectListener=    selectListener;
    }

    /**
     * T is inferred from the caller's assignment target and is not checked here.
     */
    public <T> OptionsPickerView<T> build(){
        return  new OptionsPickerView<T>(config);
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float val){
        config.lineSpacingMultiplier=val;
        return this;
    }
    public OptionsPickerBuilder setCancelColor(int val){
       config.textColorCancel=val;
       return this;
    }
    public OptionsPickerBuilder setCancelListener(View.OnClickListener val){
        config.cancelListener=val;
        return this;
    }
    public OptionsPickerBuilder setCancelText(String val){
        config.textContentCancel=val;
        return this;
    }
    public OptionsPickerBuilder setSubmitCancelSize(int val){
        config.textSizeSubmitCancel=val;
        return this;
    }
    public OptionsPickerBuilder setSubmitText(String val){
        config.textContentConfirm=val;
        return this;
    }
    public OptionsPickerBuilder setContentTextSize(int val){
        config.textSizeContent=val;
        return this;
    }
    public OptionsPickerBuilder setTitleText(String val){
        config.textContentTitle=val;
        return this;
    }
    public OptionsPickerBuilder setSubmitColor(int val){
        config.textColorConfirm=val;
        return this;
    }
    public OptionsPickerBuilder setTitleSize(int val){
        config.textSizeTitle=val;
        return this;
    }
}
