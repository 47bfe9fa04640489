package com.ixvovo.app.member.invoice;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.MultipleLineItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.invoice.AddInvoiceBody;
import com.ixvovo.app.model.backend.invoice.AddInvoiceResponse;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Abstract base for the manual invoice form (date, invoice number, random code, amount). It sends
 * the add-invoice request and hides the progress dialog once its own pending list is empty. The
 * scan screen extends it.
 */
public abstract class InvoiceHandAddActivity extends MemberCardActivity {
    private static final String TAG = InvoiceHandAddActivity.class.getSimpleName();

    @BindView(R.id.formView)
    FormView mFormView;
    // Adapter
    private FormAdapter formAdapter;
    // Selected date
    private Calendar calendar = new GregorianCalendar();
    // Requests
    private List<String> pendingRequests = new ArrayList<String>();
    /**
     * Callback to get result from AddInvoice WebService
     */
    private ResultCallback invoiceCallback = new ResultCallback<AddInvoiceResponse>() {

        // On success the server's message is shown, and pressing OK closes the screen.
        @Override
        public void onRequestSuccess(AddInvoiceResponse addInvoiceResponse) {
            // 設定發票代碼輸入完成後提醒對話框
            dialog = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint)
                    , addInvoiceResponse.getRm()
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener reads the dialog field only when clicked, and by then
                            // it holds the dialog returned by showDialogWithOkListener.
                            dialog.dismiss();
                            // Finish the activity and go to the previous page
                            // 完成後離開，並返回上一頁
                            finish();
                        }
                    });
        }

        @Override
        public void onRequestDone(String requestName) {
            // List.remove drops one matching entry, so the progress dialog is dismissed only after
            // every added entry has been removed.
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean tokenExpiredOrInvalid, String code, String message) {
            // On failure the typed input stays in place for another try, and the connection toast
            // is shown in every failure case.
            Utility2.showDialogIf(mContext, tokenExpiredOrInvalid, message);
            Toast.makeText(mContext
                    , R.string.g_e_connect
                    , Toast.LENGTH_SHORT).show();
        }

    };


    /**
     * 產生日曆響應事件
     */
    private DatePickerDialog.OnDateSetListener createDateSetListener(TextItem ti) {
        return new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Picker months are zero-based like Calendar's, so 5 March arrives as month 2 and
                // passes straight through. submitInvoice reads the date from this calendar, not
                // from the displayed text.
                calendar.set(year, monthOfYear, dayOfMonth);
                ti.getContentText().setText(Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime()));
            }
        };
    }


    /**
     * 驗證消費金額
     * <br></br>
     * <ul>
     * <li>Cost is not empty.</li>
     * </ul>
     *
     * @return true if the input is filled
     */
    private boolean validateCost() {
        if (TextUtils.isEmpty(costItem.getText())) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.invoiceinput_h_cost));
            return false;
        }
        return true;
    }


    /**
     * 驗證購買日期
     * <br></br>
     *
     * @return true if the input is filled
     */
    private boolean validateDate() {
        if (TextUtils.isEmpty(dateItem.getText())) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.invoiceinput_a_nodate));
            return false;
        }
        return true;
    }


    /**
     * 驗證「日期」、「發票號碼」、「隨機號碼」、「消費金額」
     * <br></br>
     * <ul>
     * <li>Date, number, random number, cost is not empty.</li>
     * </ul>
     *
     * @return true if all inputs are filled
     */
    private boolean validateInput() {
        // The && chain stops at the first empty field, so only one hint dialog appears, in
        // on-screen order. Only emptiness is checked here; length and digit limits come from the
        // settings made in createFormItems.
        return validateDate() && validateNumber() && validateRandom() && validateCost();
    }


    /**
     * 驗證發票號碼
     * <br></br>
     * <ul>
     * <li>Number is not empty.</li>
     * </ul>
     *
     * @return true if the input is filled
     */
    private boolean validateNumber() {
        if (TextUtils.isEmpty(numberItem.getText())) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.invoiceinput_a_nonumber));
            return false;
        }
        return true;
    }


    /**
     * 驗證發票隨機碼
     * <br></br>
     * <ul>
     * <li>Random number is not empty.</li>
     * </ul>
     *
     * @return true if the input is filled
     */
    private boolean validateRandom() {
        if (TextUtils.isEmpty(randomItem.getText())) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.invoiceinput_a_norandom));
            return false;
        }
        return true;
    }


    // 1.1 - 日期
    private TextItem dateItem;
    // 2. 輸入說明
    private TitleItem titleItem;
    // 1.2 - 發票號碼
    private EditTextItem numberItem;
    // 1.3 - 發票隨機碼
    private EditTextItem randomItem;
    // 1.4 - 消費金額
    private EditTextItem costItem;

    private Utility2.MessageDialog dialog;
    // 發票輸入區域
    private MultipleLineItem multiLineItem;

    /**
     * Add items to FormItems
     * <br>
     * <p>
     * <ul>
     * <li>Date, number, random number, cost of expense</li>
     * </ul>
     * <br>
     * <br>
     * 將項目加入表單中
     * <ul>
     * <li>日期、發票號碼、隨機號碼、消費金額</li>
     * </ul>
     */
    private void addFormItems() {

        /**
         * 1. Invoice input area
         * <br></br>
         * 1. 發票輸入區域
         */
        multiLineItem = new MultipleLineItem(mContext);
        multiLineItem.addItem(dateItem);
        multiLineItem.addItem(numberItem);
        multiLineItem.addItem(randomItem);
        multiLineItem.addItemWithDivider(costItem, false);
        formAdapter.addItem(multiLineItem);

    }

    /**
     * Create items with its content for adding to FormItems later.
     * <br>
     * <p>
     * <ul>
     * <li>Before calling addFormItems()</li>
     * </ul>
     * <br>
     * <br>
     * 建構各種項目，之後再以addFormItems()加入表單
     * <ul>
     * <li>日期、發票號碼、隨機號碼、消費金額</li>
     * </ul>
     */
    private void createFormItems() {

        /**
         * 1.1 - Date
         * <ul>
         * <li>Show date text.</li>
         * <li>Show calendar to choose the date.</li>
         * </ul>
         * <br></br>
         * 1.1 - 日期
         * <ul>
         * <li>顯示選取日期.</li>
         * <li>可叫出日曆選取日期.</li>
         * </ul>
         */
        dateItem = new TextItem(mContext, R.string.invoiceinput_date);
        // 設定文字顏色
        dateItem.setTitleColor(R.color.title_text);
        dateItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtils.showDatePickerOptionalMin(mContext, calendar, createDateSetListener(dateItem), null, true);
            }
        });

        /**
         * 1.2 - Invoice No
         * <ul>
         * <li>The max. input length is 10.</li>
         * </ul>
         * <br></br>
         * 1.2 - 發票號碼
         * <ul>
         * <li>最多輸入長度為10.</li>
         * </ul>
         */
        numberItem = new EditTextItem(mContext, R.string.invoiceinput_number, getString(R.string.invoiceinput_h_number));
        // Ten characters, the same width as the invoice number that the scan parser reads from
        // positions 0 to 9.
        numberItem.setMaxLength(10);

        /**
         * 1.3 - Random No
         * <ul>
         * <li>With an EditText, in which only accept numbers.</li>
         * <li>The max. input length is 4.</li>
         * </ul>
         * <br></br>
         * 1.3 - 隨機號碼
         * <ul>
         * <li>EditText元件讓使用者輸入，並只允許數字輸入.</li>
         * <li>最多輸入長度為4.</li>
         * </ul>
         */
        randomItem = new EditTextItem(mContext, R.string.invoiceinput_random, getString(R.string.invoiceinput_h_random));
        // Digits-only keyboard with at most four characters, matching the four-character random
        // field read by the scan parser.
        randomItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        randomItem.setMaxLength(4);

        /**
         * 1.4 - Consumption amount
         * <ul>
         * <li>With an EditText, in which only accept numbers.</li>
         * </ul>
         * <br></br>
         * 1.4 - 消費金額
         * <ul>
         * <li>EditText元件讓使用者輸入，並只允許數字輸入.</li>
         * </ul>
         */
        costItem = new EditTextItem(mContext, R.string.invoiceinput_cost, getString(R.string.invoiceinput_h_cost));
        costItem.setInputType(InputType.TYPE_CLASS_NUMBER);

        /**
         * 2. Message
         * <ul>
         * <li>Just describes some end-user usage</li>
         * </ul>
         * <br></br>
         * 2. 輸入說明
         * <ul>
         * <li>僅用以敘述部份使用者說明</li>
         * </ul>
         */
        titleItem = new TitleItem(mContext, R.string.invoiceinput_msg);
        titleItem.setTextSizeRes(R.dimen.smaller_text);
    }


    /**
     * 按下輸入完成後提交發票資料
     */
    private void submitInvoice() {

        try {

            // Year, month and day are formatted separately from the picked calendar and sent as
            // separate fields of the request body.
            String year = Utility2.YEAR_DATE_FORMAT.format(calendar.getTime());
            String month = Utility2.MONTH_DATE_FORMAT.format(calendar.getTime());
            String day = Utility2.DAY_DATE_FORMAT.format(calendar.getTime());
            String dateText = "date:" + year + month + day;

            showProgressDialog();
            // The entry is registered before the request starts so that onRequestDone always has
            // something to remove. The key is the callback's class name, so each tap adds its own
            // entry and the dialog stays until each request has finished.
            pendingRequests.add(invoiceCallback.getClass().getName());
            ApiClient.getInstance().requestAddInvoice(new AddInvoiceBody(numberItem.getText(), year, month, day, randomItem.getText(), costItem.getText())
                    , new CallbackSubscriber(mContext, invoiceCallback));
        } catch (Exception ex) {
            // Any exception while formatting or starting the request ends here with the connection
            // toast.
            Toast.makeText(mContext
                    , R.string.g_e_connect
                    , Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.btnOk)
    void btnOk() {
        // The invoice is submitted only after all four fields pass validation.
        if (validateInput()) {
            submitInvoice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The form items must exist before initView, because addFormItems places these instances
        // into the adapter.
        createFormItems();

        // Initialize view
        initView();
    }


    /**
     * 初始化項目
     */
    private void initFormItems() {
        // 將所有項目放入Items中
        addFormItems();
    }


    /**
     * Initialize view
     */
    private void initView() {
        // Create the adapter for FormView
        // 建構FormView的Adapter
        formAdapter = new FormAdapter();

        // 設定項目
        initFormItems();

        // Set adapter to FormView
        mFormView.setAdapter(formAdapter);
    }

    /**
     * Check the work status.
     * <br></br>
     * All processes such as data requesting and loading have to be done and
     * then dismiss the progress dialog.
     * <br></br>
     * 檢查目前工作狀態：是否所有待處理項目已完成，包括資料請求、資料載入..等等
     * <ul>
     * <li>若都已完成，關閉進度對話框
     * </ul>
     */
    private void updateWorkStatus() {

        // 若待處理工作已完成，則關閉進度對話框
        if (pendingRequests.isEmpty())
            dismissProgressDialog();
    }


}
