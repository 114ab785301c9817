/*
 * Lets the user pick or type a deposit amount, shows the instant cash and bonus the server reports
 * for that amount, then takes payment through Razorpay and records the deposit. Setup loads the
 * preset amounts, and the first preset triggers a bonus lookup. The bonus response highlights the
 * matching preset and rewrites the amount field. The add button checks the field and opens
 * checkout. A successful payment posts the payment id with the current amount. A successful
 * deposit fetches the profile, stores it, updates the toolbar balance and closes the screen.
 */
package com.app.ui.add_cash;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.AddMoneyModel;
import com.app.model.CashModel;
import com.app.model.UserModel;
import com.app.model.responseModel.CashBonusResposeModel;
import com.app.model.responseModel.CashResposeModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.preferences.UserPrefs;
import com.app.uitilites.Pay;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.razorpay.PaymentResultListener;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class AddCashActivity extends AppBaseActivity implements PaymentResultListener
{
    EditText et_amount;
    TextView tv_add, tv_selected_amount, tv_bonus, tv_total, tv_instant_cash;
    /**
     * The text watcher parses this from the amount field, and requestForAddMoney(String) sends it
     * as the deposit amount after payment.
     */
    int amount = 0;
    RecyclerView rv_transaction;
    AddCashAdapter adapter;
    UserModel userModel;
    ArrayList<CashModel> list = new ArrayList<>();
    boolean need_tocall = true;
    /**
     * Index of the highlighted preset; a tap sets it, and the bonus response sets it again by
     * matching amount text.
     */
    private int selected_pos;
    private static final String TAG = "AddCashActivity";
    /**
     * Decoded once during setup from the stored user's Base64 token.
     */
    String decode_toekn;
    private String url = "https://app.example/users/webpages/addChips/";

    /**
     * Closes {@code closeable}, ignoring any {@link IOException}.
     */
    private static void closeQuietly(Closeable closeable)
    {
        try
        {
            closeable.close();
        } catch (IOException e)
        {
        }
    }

    @Override
    public int getLayoutResourceId()
    {
        return R.layout.activity_add_cash;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment)
    {
        return R.id.container;
    }

    @Override
    public void initializeComponent()
    {
        super.initializeComponent();
        UserPrefs userPrefs = getUserPrefs();
        if (userPrefs.getLoggedInUser() != null)
        {
            userModel = userPrefs.getLoggedInUser();
        }

        // A logged-in user is required here: userModel is assigned only when the preferences hold
        // one, and its token is read on this line.
        decode_toekn = getDecodeString(userModel.getToken());

        et_amount = findViewById(R.id.et_amount);
        tv_add = findViewById(R.id.tv_add);

        tv_bonus = findViewById(R.id.tv_bonus);
        tv_total = findViewById(R.id.tv_total);
        tv_instant_cash = findViewById(R.id.tv_instant_cash);
        tv_selected_amount = findViewById(R.id.tv_selected_amount);

        tv_add.setOnClickListener(this);

        et_amount.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String str = s.toString();
                if (!TextUtils.isEmpty(str))
                {
                    // Input with a leading zero is cleared. setText("") runs this watcher again
                    // with empty text, which also leaves amount at 0. For example, "050" empties
                    // the field and sets amount to 0, while "250" sets amount to 250.
                    if (str.startsWith("0"))
                    {
                        et_amount.setText("");
                        amount = 0;
                    } else
                    {
                        amount = Integer.parseInt(str);
                    }
                } else
                {
                    amount = 0;
                }
            }
        });

        // Pressing Done on the keyboard requests bonus data for the parsed amount; an empty field
        // sends "0".
        et_amount.setOnEditorActionListener((textView, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                getUserInstantCashBonusData(amount + "");
                Log.e("ACTION ", "DONE");
                return true;
            }
            return false;
        });

        rv_transaction = findViewById(R.id.rv_transaction);
        adapter = new AddCashAdapter(this);
        rv_transaction.setAdapter(adapter);
        ItemClickSupport.addTo(rv_transaction).setOnItemClickListener(new ItemClickSupport.OnItemClickListener()
        {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view)
            {
                int id = view.getId();

                Log.e("click==", "Click");
                selected_pos = position;

                // This local variable hides the amount field. The field changes only when the
                // bonus response writes the server's amount into et_amount and the watcher parses
                // it.
                String amount = adapter.getItem(position).getMain_amt();
                getUserInstantCashBonusData(amount);
            }
        });
        getCashRewards();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        Log.d("hello", String.valueOf(event.getKeyCode()));
        return super.dispatchKeyEvent(event);
    }

    public void getCashRewards()
    {
        displayProgressBar(false);
        getWebRequestHelper().getCashRewards(this);
    }

    /**
     * Encodes the UTF-8 bytes of msg as Base64 with the DEFAULT flag, which wraps long output and
     * ends it with a newline.
     */
    public String getEncodeString(String msg)
    {
        byte[] data = new byte[0];
        try
        {
            data = msg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);

    }

    /**
     * Reverses getEncodeString. Base64.decode throws IllegalArgumentException on malformed input,
     * so a token that is not valid Base64 fails during setup.
     */
    public String getDecodeString(String base64)
    {
        String text = null;
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        try
        {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return text;
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_add)
        {
            requestForAddMoney();
        }
    }

    private void setAmountText()
    {
        et_amount.setText(String.valueOf(amount));
        et_amount.setSelection(et_amount.getText().length());
    }

    private void requestForAddMoney()
    {
        String amount = et_amount.getText().toString();
        if (TextUtils.isEmpty(amount))
        {
            showCustomToast("Please enter amount");
            return;
        }

        // Both bounds are inclusive: 50 and 50000 pass, while 49 and 50001 get the same message.
        if (Integer.parseInt(amount) < 50)
        {
            showCustomToast("Amount should be minimum " + currency_symbol + " 50 and maximum +" + currency_symbol + " 50000 ");
            return;
        } else if (Integer.parseInt(amount) > 50000)
        {
            showCustomToast("Amount should be minimum " + currency_symbol + " 50 and maximum +" + currency_symbol + " 50000 ");
            return;
        }

        String encode_Str = getEncodeString(decode_toekn + "-" + amount);
        String s = url + encode_Str;

        // Checkout reports back through onPaymentSuccess or onPaymentError, because this activity
        // is the PaymentResultListener.
        Pay.razorPayCheckout(this, Double.parseDouble(amount), "");
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID)
    {
        Log.e(TAG, "onPaymentError " + razorpayPaymentID);
        // The payment id is passed on and sent to the server as the order id of the deposit
        // record.
        requestForAddMoney(razorpayPaymentID);
    }

    public void requestForAddMoney(String razorpayPaymentID)
    {
        AddMoneyModel updateModel = new AddMoneyModel();
        updateModel.setUserid(userModel.getId());
        updateModel.setRazorpay_order_id(razorpayPaymentID);
        // This reads the field parsed by the watcher, not the text checked before checkout; after
        // a bonus lookup, both hold the server's amount.
        updateModel.setAmount(amount + "");

        displayProgressBar(false);
        getWebRequestHelper().requestForAddMoney(updateModel, this);
    }

    @Override
    public void onPaymentError(int i, String response)
    {
        Log.e(TAG, "onPaymentError " + response);
        try
        {
            // Showing the toast is wrapped so that a failure while displaying the error is only
            // logged.
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        } catch (Exception e)
        {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest)
    {
        dismissProgressBar();
        switch (webRequest.getWebRequestId())
        {
            // cash amount list
            case WebRequestConstants.ID_CASH_REWARD:
                if (webRequest.isSuccess())
                {
                    CashResposeModel cashResposeModel = webRequest.getResponsePojo(CashResposeModel.class);
                    if (cashResposeModel.getData() != null)
                    {
                        // Clearing keeps the list instance the adapter holds, so the new presets
                        // replace the old ones.
                        if (list != null && list.size() > 0)
                        {
                            list.clear();
                        }
                        list.addAll(cashResposeModel.getData());
                        adapter.setData(list);
                        findViewById(R.id.rv_transaction).setVisibility(View.VISIBLE);

                        // The first preset is selected automatically by requesting its bonus data;
                        // that response then fills the summary and sets the highlight.
                        if (list.size() > 0)
                            getUserInstantCashBonusData(list.get(0).getMain_amt());


                    } else
                    {
                        findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }


                } else
                {
                    findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;

            // instant cash and bonus for an amount
            case WebRequestConstants.ID_CASH_BONUS_DATA:
                if (webRequest.isSuccess())
                {
                    CashBonusResposeModel cashBonusResposeModel = webRequest.getResponsePojo(CashBonusResposeModel.class);
                    if (cashBonusResposeModel.getData() != null)
                    {
                        if (list != null && list.size() > 0)
                        {
                            // Amount texts are compared without regard to case. For example, with
                            // presets 100, 500 and 1000, a server amount of 500 sets selected_pos
                            // to 1. When nothing matches, the previous index is kept.
                            for (int i = 0; i < list.size(); i++)
                            {
                                if (cashBonusResposeModel.getData().getAmountText().equalsIgnoreCase(list.get(i).getAmountText()))
                                {
                                    selected_pos = i;
                                    break;
                                }
                            }

                        }
                        adapter.setSelected(selected_pos);

                        updateUi(cashBonusResposeModel.getData());


                    } else
                    {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }


                } else
                {
                    findViewById(R.id.rv_transaction).setVisibility(View.GONE);
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;

            // add money
            case WebRequestConstants.ID_ADD_MONEY:
                if (webRequest.isSuccess())
                {
                    AppBaseResponseModel responsePojo = webRequest.getResponsePojo(AppBaseResponseModel.class);
                    showCustomToast("Amount deposited succsefully");
                    // The profile is fetched after a successful deposit so that the stored user
                    // and the toolbar show the new balance.
                    getProfile();
                } else
                {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;

            // profile
            case WebRequestConstants.ID_GET_PROFILE:
                if (webRequest.isSuccess())
                {
                    OtpVerifyResposeModel otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    if (otpVerifyResposeModel.getData() != null)
                    {
                        getUserPrefs().updateLoggedInUser(otpVerifyResposeModel.getData());
                        getToolBarFragment().updateBalance(otpVerifyResposeModel.getData());
                        // The screen closes only after the profile is saved, so it stays open if
                        // the profile fetch fails.
                        finish();
                    } else
                    {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                } else
                {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }
    }

    public void getProfile()
    {
        getWebRequestHelper().requestForGetProfile(userModel.getId(), this);
    }

    private void updateUi(CashBonusResposeModel.Bonus data)
    {
        tv_bonus.setText("\u20b9 " + data.getBonus());
        tv_instant_cash.setText("\u20b9 " + data.getInstant_cash());
        tv_total.setText("\u20b9 " + data.getAmount());
        tv_selected_amount.setText("\u20b9 " + data.getAmount());
        // Writing to the field runs the text watcher, which sets amount to this value for the
        // later deposit request.
        et_amount.setText(data.getAmount() + "");
        need_tocall = false;
    }

    private void getUserInstantCashBonusData(String main_amt)
    {
        displayProgressBar(false);
        getWebRequestHelper().getUserInstantCashBonusData(userModel.getId(), main_amt, this);
    }
}
