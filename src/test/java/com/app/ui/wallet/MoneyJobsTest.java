/*
 * Drives the wallet and money screens under Robolectric and checks what each one shows, sends and
 * opens. Each test stores a user JSON built from the shared constants, usually queues canned
 * server replies, starts one screen, and then checks its displayed text, its requests in the order
 * they were sent, its toasts and the next activity it starts. User variants are made by string
 * replacement on the shared JSON, so the base constants must keep the exact substrings those
 * replacements look for. The small helpers read a view's text, a bound list row, the dashboard's
 * wallet fragment and the class of the next started activity.
 */
package com.app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppTest;
import com.app.model.webresponsemodel.PreJoinResponseModel;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.add_cash.AddCashActivity;
import com.app.ui.dialogs.PrivacyPolicyDialog;
import com.app.ui.helpdesk.HelpDeskActivity;
import com.app.ui.kyc.BankActivity;
import com.app.ui.kyc.KycActivity;
import com.app.ui.kyc.PanActivity;
import com.app.ui.kyc.UpiActivity;
import com.app.ui.main.navmenu.myaccount.LowBalanceActivity;
import com.app.ui.offer.OfferActivity;
import com.app.ui.support.SupportActivity;
import com.app.ui.transaction_history.TransactionHistoryActivity;
import com.app.ui.withdrawl.WithdrawlActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.razorpay.CheckoutActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1-C11: wallet, add cash, history, withdraw, bonus, daily cash, KYC, low balance, offers, support, help desk. */
public class MoneyJobsTest extends AppTest {
    /**
     * Wallet fragment shared by every stored user; deposit 100 plus winning 250 gives the ₹ 350
     * total the tests expect, while bonus 20 and instant cash 5 are shown separately and not added
     * in.
     */
    private static final String WALLET = "\"wallet_details\":{\"depositewallet\":100,\"winningwallet\":250,\"bonuswallet\":20,\"instantcash\":5}";
    /**
     * Its "id" value 7 is what some request bodies carry as userid, and its "userid" value u7 is
     * what others carry. Variants insert keys by replacing "id": with a longer text; only the "id"
     * key matches, since in "userid" a letter comes before the i, not a quote. A replace whose
     * substring is absent changes nothing and raises no error.
     */
    private static final String USER = "{\"id\":\"7\",\"userid\":\"u7\",\"firstname\":\"Asha\",\"mobile\":\"9876543210\",\"email\":\"a@test.com\",\"token\":\"dG9r\","
            + WALLET + ",\"kyc_details\":{\"is_verified_pan\":\"true\",\"is_verified_email\":\"false\",\"is_verified_upi\":\"false\"}}";

    /**
     * Casting to TextView also covers EditText fields such as the amount input, because EditText
     * extends TextView; an id that is missing or not a text view throws instead of returning a
     * value.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity form, but it searches below a row or fragment view, so ids that repeat
     * in every list row resolve to this row's copy.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The bound row view at position of the list. */
    private View row(RecyclerView list, int position) {
        // Idling first lets pending layout passes bind the holders; a position that is still
        // unbound or off screen returns a null holder and fails here with a NullPointerException.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The wallet that the bottom bar put in the dashboard. */
    private static WalletFragment wallet(DashboardActivity dashboard) {
        // The bottom bar swaps fragments inside R.id.container, so the cast only holds after the
        // wallet tab was tapped; any other fragment there makes it throw ClassCastException.
        return (WalletFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String startedClass(Activity activity) throws InterruptedException {
        // Turns the started intent into its target class name, so tests can compare it against
        // Activity class names without caring about extras.
        return waitForStarted(activity).getComponent().getClassName();
    }

    @Test
    public void c1_walletShowsStoredBalancesTooltipsAndOpensItsScreens() throws Exception {
        // Every test stores its user before starting a screen, because the screens read balances,
        // ids and KYC flags from the stored user when they are created.
        storeUser(USER);
        WalletActivity wallet = start(WalletActivity.class);
        // ₹ 350 is deposit 100 plus winning 250 from WALLET.
        assertEquals("₹ 350", text(wallet, R.id.tv_wallet_balance));
        assertEquals("₹ 100", text(wallet, R.id.tv_deposit_balance));
        assertEquals("₹ 250", text(wallet, R.id.tv_winning_balance));
        assertEquals("₹ 20", text(wallet, R.id.tv_bonus_balance));
        assertEquals("₹ 5", text(wallet, R.id.tv_instant_cash_balance));

        click(wallet, R.id.iv_insta_cash);
        // Reads the most recent popup from the application shadow; the second tap below must
        // replace it, so the later startsWith check proves the bonus tip came from its own icon.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertTrue(((TextView) tip.getContentView()).getText().toString().startsWith("Instant cash"));
        click(wallet, R.id.iv_info_bonus);
        tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) tip.getContentView()).getText().toString().startsWith("How does bonus work"));

        // Each tap is checked right away, so every expected screen is read straight after the tap
        // that opens it.
        click(wallet, R.id.tv_add_cash);
        assertEquals(AddCashActivity.class.getName(), startedClass(wallet));
        click(wallet, R.id.tv_transaction_history);
        assertEquals(TransactionHistoryActivity.class.getName(), startedClass(wallet));
        click(wallet, R.id.tv_rmg_helpdesk);
        assertEquals(HelpDeskActivity.class.getName(), startedClass(wallet));
    }

    /** The bottom bar's wallet, opened anew for each stored user: PAN first, then bank or UPI. */
    @Test
    public void c1_withdrawGateSendsToKycOrWithdraw() throws Exception {
        // Four cases in order: PAN unverified although bank status is 1; PAN verified with bank
        // status 1; PAN verified with a top-level boolean is_verified_upi true; PAN verified with
        // bank status 0 and UPI still false.
        String[] users = {
                USER.replace("\"is_verified_pan\":\"true\"", "\"is_verified_pan\":\"false\"").replace("\"id\":", "\"BANK\":{\"status\":\"1\"},\"id\":"),
                USER.replace("\"id\":", "\"BANK\":{\"status\":\"1\"},\"id\":"),
                USER.replace("\"id\":", "\"is_verified_upi\":true,\"id\":"),
                USER.replace("\"id\":", "\"BANK\":{\"status\":\"0\"},\"id\":")};
        // A null entry means the tap must raise no new toast at all.
        String[] toasts = {"Please verify the Pan to withdraw", null, null, "Please verify the Bank Detail or Upi to withdraw"};
        String[] screens = {KycActivity.class.getName(), WithdrawlActivity.class.getName(),
                WithdrawlActivity.class.getName(), KycActivity.class.getName()};
        // The dashboard is started once with the base user; each later storeUser swaps the stored
        // user under the live dashboard.
        storeUser(USER);
        DashboardActivity dashboard = start(DashboardActivity.class);
        View bottomBar = dashboard.getSupportFragmentManager().findFragmentById(R.id.bottombar_fragment).getView();
        for (int i = 0; i < users.length; i++) {
            // The wallet tab is tapped again after storing each case's user, so the wallet
            // fragment is rebuilt from that user rather than the previous one.
            storeUser(users[i]);
            bottomBar.findViewById(R.id.ll_profile).performClick();
            idle();
            // All variants share WALLET, so the total stays ₹ 350; this also confirms that the
            // fragment in the container is the wallet before its withdraw button is tapped.
            assertEquals("₹ 350", text(wallet(dashboard).getView(), R.id.tv_wallet_balance));
            // the dashboard's own replies may toast while the looper idles: count only this tap's toast
            int shown = ShadowToast.shownToastCount();
            wallet(dashboard).getView().findViewById(R.id.tv_withdrawl).performClick();
            // If the count did not grow, the latest toast belongs to an earlier step, so null is
            // compared instead of stale text.
            assertEquals(toasts[i], ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null);
            // Unverified PAN or bank status 0 with UPI unverified goes to KYC; a bank status of 1
            // or UPI verified goes to withdraw.
            assertEquals(screens[i], startedClass(dashboard));
        }
        wallet(dashboard).getView().findViewById(R.id.tv_rmg_helpdesk).performClick();
        assertEquals(HelpDeskActivity.class.getName(), startedClass(dashboard));
    }

    @Test
    public void c2_presetsBonusPayThenAddMoneyRefreshesBalanceAndCloses() throws Exception {
        storeUser(USER);
        // Two presets, 100 and 500; the first one is treated as the default amount.
        serve("wallet/cash-rewards", "{\"error\":false,\"data\":[{\"id\":\"1\",\"main_amt\":\"100\"},{\"id\":\"2\",\"main_amt\":\"500\"}]}");
        serve("wallet/cash-bonus", "{\"error\":false,\"data\":{\"amount\":\"100\",\"bonus\":\"10\",\"instant_cash\":\"5\"}}");
        AddCashActivity addCash = start(AddCashActivity.class);
        waitFor(() -> text(addCash, R.id.tv_bonus).equals("₹ 10"));
        // The presets are fetched with an empty body before any bonus request, and the bonus
        // request then uses the first preset's 100 and the user's id 7, not u7.
        assertEquals("wallet/cash-rewards {}", nextRequest());
        assertEquals("wallet/cash-bonus {\"userid\":\"7\",\"amount\":\"100\"}", nextRequest());
        assertEquals("₹ 5", text(addCash, R.id.tv_instant_cash));
        // The total equals the amount, 100; the ₹ 10 bonus and ₹ 5 instant cash are shown beside
        // it and not added to it.
        assertEquals("₹ 100", text(addCash, R.id.tv_total));
        assertEquals("100", text(addCash, R.id.et_amount));
        RecyclerView presets = addCash.findViewById(R.id.rv_transaction);
        assertEquals(2, presets.getAdapter().getItemCount());
        assertEquals("₹ 500", text(row(presets, 1), R.id.tv_amt));

        // the highlighted preset and another one both ask for their bonus
        View highlighted = row(presets, 0).findViewById(R.id.ll_main_activate);
        assertEquals(View.VISIBLE, highlighted.getVisibility());
        // A different bonus value, 11, is queued so that the label's change proves that the tap's
        // own reply was applied, not the earlier one.
        serve("wallet/cash-bonus", "{\"error\":false,\"data\":{\"amount\":\"100\",\"bonus\":\"11\",\"instant_cash\":\"5\"}}");
        highlighted.performClick();
        assertEquals("wallet/cash-bonus {\"userid\":\"7\",\"amount\":\"100\"}", nextRequest());
        waitFor(() -> text(addCash, R.id.tv_bonus).equals("₹ 11"));
        serve("wallet/cash-bonus", "{\"error\":false,\"data\":{\"amount\":\"500\",\"bonus\":\"50\",\"instant_cash\":\"25\"}}");
        // Tapping the inactive layout of row 1 asks for that row's 500, fills the amount field
        // with 500 and moves the highlight to row 1.
        row(presets, 1).findViewById(R.id.ll_main_deactive).performClick();
        assertEquals("wallet/cash-bonus {\"userid\":\"7\",\"amount\":\"500\"}", nextRequest());
        waitFor(() -> text(addCash, R.id.et_amount).equals("500"));
        assertEquals(View.VISIBLE, row(presets, 1).findViewById(R.id.ll_main_activate).getVisibility());

        click(addCash, R.id.tv_add);
        assertEquals(CheckoutActivity.class.getName(), startedClass(addCash));
        // The payment callbacks are called directly, as the checkout would call them; an error
        // only shows its message and leaves the screen open.
        addCash.onPaymentError(0, "Payment cancelled");
        assertEquals("Payment cancelled", waitForToast());

        serve("wallet/add-money", "{\"error\":false,\"message\":\"ok\"}");
        // The profile reply raises the deposit to 600, so the refreshed total must come from this
        // reply rather than from the stored 100.
        serve("user/profile", "{\"error\":false,\"data\":" + USER.replace("\"depositewallet\":100", "\"depositewallet\":600") + "}");
        addCash.onPaymentSuccess("pay_1");
        waitFor(addCash::isFinishing);
        // The add-money body carries the selected 500, the payment id under razorpay_order_id and
        // userid 7; the profile refresh follows it.
        assertEquals("wallet/add-money {\"amount\":\"500\",\"razorpay_order_id\":\"pay_1\",\"userid\":\"7\"}", nextRequest());
        assertEquals("user/profile {\"userid\":\"7\"}", nextRequest());
        // 850 is the new deposit 600 plus winning 250, shown without the ₹ sign; the stored user
        // is updated as well.
        assertEquals("850", text(addCash, R.id.tv_wallet_amount));
        assertEquals("850", storedUser().getWallet_details().getDepositeWinningWalletText());
    }

    @Test
    public void c2_amountsOutside50To50000AreRefused() throws Exception {
        storeUser(USER);
        serve("wallet/cash-rewards", "{\"error\":false,\"data\":[{\"id\":\"1\",\"main_amt\":\"100\"}]}");
        serve("wallet/cash-bonus", "{\"error\":false,\"data\":{\"amount\":\"100\",\"bonus\":\"10\",\"instant_cash\":\"5\"}}");
        AddCashActivity addCash = start(AddCashActivity.class);
        waitFor(() -> text(addCash, R.id.tv_bonus).equals("₹ 10"));
        EditText amount = addCash.findViewById(R.id.et_amount);
        // 49 and 50001 sit just outside the accepted range, and both are refused with the same
        // message, including its plus sign and trailing space.
        for (String refused : new String[]{"49", "50001"}) {
            amount.setText(refused);
            click(addCash, R.id.tv_add);
            assertEquals("Amount should be minimum ₹ 50 and maximum +₹ 50000 ", waitForToast());
            // Resetting the toasts lets the next waitForToast see the second refusal rather than
            // match the first one again.
            ShadowToast.reset();
        }
        // Neither refusal may have started the checkout.
        assertNull(shadowOf(addCash).getNextStartedActivity());
        // Both ends, 50 and 50000, are accepted, so the range is inclusive on each side.
        for (String accepted : new String[]{"50", "50000"}) {
            amount.setText(accepted);
            click(addCash, R.id.tv_add);
            assertEquals(CheckoutActivity.class.getName(), startedClass(addCash));
        }
    }
    @Test
    public void c2_anEmptyPresetListLeavesTheScreenOpen() throws Exception {
        storeUser(USER);
        // No cash-bonus reply is queued: with no presets, the test expects only the rewards
        // request to be made.
        serve("wallet/cash-rewards", "{\"error\":false,\"data\":[]}");
        AddCashActivity addCash = start(AddCashActivity.class);
        assertEquals("wallet/cash-rewards {}", nextRequest());
        // Waiting for the latest dialog to close marks the empty reply as handled before the list
        // is checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) addCash.findViewById(R.id.rv_transaction)).getAdapter().getItemCount());
        assertFalse(addCash.isFinishing());
    }

    /**
     * Fixed transaction rows: one debit of 50, one successful credit of 100, and a cancelled copy
     * of the credit.
     */
    private static final String DEBIT = "{\"payment_mode\":\"Contest joined\",\"transaction_mode\":\"DEBIT\",\"amount_pay\":\"50\",\"created\":\"01-05-2024\",\"transaction_status\":\"SUCCESS\"}";
    private static final String CREDIT = "{\"payment_mode\":\"Cash added\",\"transaction_mode\":\"CREDIT\",\"amount_pay\":\"100\",\"created\":\"02-05-2024\",\"transaction_status\":\"SUCCESS\"}";
    /**
     * Replacing "100" with its quotes only touches amount_pay, so the cancelled row differs from
     * CREDIT only in its status and its amount of 200.
     */
    private static final String CANCELLED = CREDIT.replace("SUCCESS", "CANCELLED").replace("\"100\"", "\"200\"");

    /**
     * Resolves a colour resource to its int so it can be compared with getCurrentTextColor.
     */
    private int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void c3_eachTabSendsItsTypeAndRowsAreColouredBySign() throws Exception {
        storeUser(USER);
        serve("wallet/transactions", "{\"error\":false,\"data\":[" + DEBIT + "," + CREDIT + "," + CANCELLED + "]}");
        TransactionHistoryActivity history = start(TransactionHistoryActivity.class);
        // The header balances come from the stored user and are shown without the ₹ sign, before
        // any reply arrives.
        assertEquals("250", text(history, R.id.tv_winning));
        assertEquals("100", text(history, R.id.tv_deposit));
        assertEquals("20", text(history, R.id.tv_bonus));
        RecyclerView list = history.findViewById(R.id.rv_transaction);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The first load asks for type 0, which is all transactions, with userid u7 and a single
        // page of 100.
        assertEquals("wallet/transactions {\"userid\":\"u7\",\"type\":\"0\",\"pageindex\":\"1\",\"pagesize\":\"100\"}", nextRequest());

        View debit = row(list, 0), credit = row(list, 1), failed = row(list, 2);
        assertEquals("Contest joined", text(debit, R.id.tv_title));
        // A debit is prefixed with minus and coloured red, a credit with plus and coloured green;
        // a cancelled row has no sign, and its type label reads Payment failed in red.
        assertEquals("-₹50", text(debit, R.id.tv_amount));
        assertEquals("DEBIT", text(debit, R.id.tv_type));
        assertEquals(color(R.color.red), ((TextView) debit.findViewById(R.id.tv_amount)).getCurrentTextColor());
        assertEquals("+₹100", text(credit, R.id.tv_amount));
        assertEquals("CREDIT", text(credit, R.id.tv_type));
        assertEquals(color(R.color.colorGreen), ((TextView) credit.findViewById(R.id.tv_amount)).getCurrentTextColor());
        assertEquals("02-05-2024", text(credit, R.id.tv_date));
        assertEquals("₹200", text(failed, R.id.tv_amount));
        assertEquals("Payment failed", text(failed, R.id.tv_type));
        assertEquals(color(R.color.red), ((TextView) failed.findViewById(R.id.tv_type)).getCurrentTextColor());

        int[] tabs = {R.id.tv_deposited_cash, R.id.tv_winning_cash, R.id.tv_bonus_cash, R.id.tv_all};
        // Parallel to tabs: deposited is 1, winning 2, bonus 3, all 0; each tap must mark its tab
        // selected and send its own type.
        String[] types = {"1", "2", "3", "0"};
        for (int i = 0; i < tabs.length; i++) {
            click(history, tabs[i]);
            assertTrue(history.findViewById(tabs[i]).isSelected());
            assertTrue(nextRequest().contains("\"type\":\"" + types[i] + "\""));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the wait dialog holds the tabs until the reply
        }
        // a tab whose reply carries no rows shows none of the last tab's
        serve("wallet/transactions", "{\"error\":false,\"message\":\"No transactions\"}");
        // Tapping bonus again sends a new request, whose reply has a message but no data.
        click(history, R.id.tv_bonus_cash);
        assertEquals("No transactions", waitForToast());
        // The adapter is emptied rather than keeping the rows from the previous tab.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void c3_aRecycledRowDropsTheCancelledRedLabel() throws Exception {
        storeUser(USER);
        serve("wallet/transactions", "{\"error\":false,\"data\":[" + CANCELLED + "]}");
        TransactionHistoryActivity history = start(TransactionHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_transaction);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView type = row(list, 0).findViewById(R.id.tv_type);
        // Bound first to a cancelled row, so the type label starts out red.
        assertEquals(color(R.color.red), type.getCurrentTextColor());

        serve("wallet/transactions", "{\"error\":false,\"data\":[" + CREDIT + "]}");
        click(history, R.id.tv_deposited_cash);
        // Looking up tv_amount from the activity finds the first row's amount, and its change to
        // +₹100 shows that the credit reply has been bound.
        waitFor(() -> text(history, R.id.tv_amount).equals("+₹100"));
        TextView rebound = row(list, 0).findViewById(R.id.tv_type);
        assertEquals("CREDIT", rebound.getText().toString());
        // The same position is bound again with a credit row, so the type colour must return to
        // money_label instead of keeping the red from the cancelled row.
        assertEquals(color(R.color.money_label), rebound.getCurrentTextColor());
    }

    @Test
    public void c4_withdrawSendsBothRequestsAndCloses() throws Exception {
        storeUser(USER);
        serve("wallet/withdraw", "{\"error\":false,\"data\":{\"id\":\"w1\"}}");
        serve("wallet/withdraw-confirm", "{\"error\":false,\"message\":\"Withdrawal requested\"}");
        WithdrawlActivity withdraw = start(WithdrawlActivity.class);
        ((EditText) withdraw.findViewById(R.id.et_amt)).setText("150");
        // Selecting the bank option makes the requests carry type BANK.
        click(withdraw, R.id.rb_bank);
        click(withdraw, R.id.tv_withdrawl);
        waitFor(withdraw::isFinishing);
        assertEquals("Withdrawal requested", waitForToast());
        assertEquals("wallet/withdraw {\"userid\":\"u7\",\"amount\":\"150\",\"type\":\"BANK\"}", nextRequest());
        // The confirm request repeats the first request's fields and adds request_id w1, taken
        // from the first reply, so it can only be sent after that reply arrives.
        assertEquals("wallet/withdraw-confirm {\"userid\":\"u7\",\"amount\":\"150\",\"type\":\"BANK\",\"request_id\":\"w1\"}", nextRequest());
    }

    @Test
    public void c4_amountBelow100AboveWinningsOrUnverifiedPanIsRefused() throws Exception {
        storeUser(USER);
        WithdrawlActivity withdraw = start(WithdrawlActivity.class);
        EditText amount = withdraw.findViewById(R.id.et_amt);
        // 99 is below 100 and 251 is above winnings of 250; 10000000000 is past the int maximum of
        // 2147483647 and still gets the winning message rather than failing.
        String[][] cases = {{"99", "Amount should be more than 100"}, {"251", "Amount should be less than winning amount"},
                {"10000000000", "Amount should be less than winning amount"}};
        for (String[] refused : cases) {
            amount.setText(refused[0]);
            click(withdraw, R.id.tv_withdrawl);
            assertEquals(refused[1], waitForToast());
            ShadowToast.reset();
        }
        // A second screen is started for the unverified PAN, because the first one read the
        // verified user when it was created.
        storeUser(USER.replace("\"is_verified_pan\":\"true\"", "\"is_verified_pan\":\"false\""));
        WithdrawlActivity unverified = start(WithdrawlActivity.class);
        ((EditText) unverified.findViewById(R.id.et_amt)).setText("150");
        click(unverified, R.id.tv_withdrawl);
        assertEquals("Please verify the Pan to withdrawal", waitForToast());
        // None of the refused attempts, on either screen, may reach the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void c5_bonusListShowsActiveAndExpiredRows() throws Exception {
        storeUser(USER);
        // Status Y marks a live bonus and N an expired one; reaman_bonus_amount is the remaining
        // part of bonus_amount.
        serve("wallet/bonus-list", "{\"error\":false,\"data\":[{\"created\":\"01-05-2024\",\"bonus_amount\":\"50\",\"reaman_bonus_amount\":\"30\",\"expiry_time\":\"01-06-2024\",\"status\":\"Y\"},"
                + "{\"created\":\"01-01-2024\",\"bonus_amount\":\"20\",\"reaman_bonus_amount\":\"0\",\"expiry_time\":\"01-02-2024\",\"status\":\"N\"}]}");
        com.app.ui.bonus.BonusActivity bonus = start(com.app.ui.bonus.BonusActivity.class);
        RecyclerView list = bonus.findViewById(R.id.rv_transaction);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("wallet/bonus-list {\"userid\":\"u7\"}", nextRequest());
        View active = row(list, 0), expired = row(list, 1);
        assertEquals("Active", text(active, R.id.tv_collect));
        assertEquals("50", text(active, R.id.tv_amount));
        assertEquals("30", text(active, R.id.tv_bonus));
        // An active row shows the granted amount, the remaining bonus and the expiry as they came
        // in the reply.
        assertEquals("01-06-2024", text(active, R.id.tv_exp_date));
        assertEquals("Expired", text(expired, R.id.tv_collect));
        assertEquals(View.GONE, bonus.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void c6_dailyCashCollectsTheFirstOpenDayThenReloads() throws Exception {
        storeUser(USER);
        // Day 1 is already collected (status 1, cash); the reply adds day 2, still open (status
        // 0), a 20 bonus.
        String day1 = "{\"day_no\":\"1\",\"status\":1,\"type\":\"CASH\",\"amount\":\"10\"}";
        serve("rewards/daily-cash", "{\"error\":false,\"data\":[" + day1 + ",{\"day_no\":\"2\",\"status\":0,\"type\":\"BONUS\",\"amount\":\"20\"}]}");
        serve("rewards/daily-cash/collect", "{\"error\":false,\"message\":\"Collected\"}");
        com.app.ui.add_cash.DailyCashActivity daily = start(com.app.ui.add_cash.DailyCashActivity.class);
        // The collect label is built from the first open day, day 2: its amount 20 and its type
        // BONUS.
        waitFor(() -> text(daily, R.id.tv_collect).equals("Collect ₹20 Bonus"));
        assertEquals("Days \n 2", text(daily, R.id.tv_days));
        RecyclerView list = daily.findViewById(R.id.rv_transaction);
        // A collected day is labelled in capitals and a CASH day shows Instant Cash; the open day
        // keeps the mixed-case Day 2.
        assertEquals("DAY 1", text(row(list, 0), R.id.tv_day));
        assertEquals("Instant Cash", text(row(list, 0), R.id.tv_instant_cash));
        assertEquals("Day 2", text(row(list, 1), R.id.tv_day));
        assertEquals("rewards/daily-cash {\"userid\":\"u7\"}", nextRequest());

        // The reload reply copies day 1 with "1" replaced by "2", which changes only the quoted
        // day_no; status stays at its unquoted 1, so both days appear collected.
        serve("rewards/daily-cash", "{\"error\":false,\"data\":[" + day1 + "," + day1.replace("\"1\"", "\"2\"") + "]}");
        click(daily, R.id.tv_collect);
        assertEquals("Collected", waitForToast());
        assertEquals("rewards/daily-cash/collect {\"userid\":\"u7\"}", nextRequest());
        // The collect request comes first, and a fresh daily-cash load follows it.
        assertEquals("rewards/daily-cash {\"userid\":\"u7\"}", nextRequest());
        waitFor(() -> text(row(list, 1), R.id.tv_day).equals("DAY 2"));
        // With no open day left, the collect button is made invisible.
        assertEquals(View.INVISIBLE, daily.findViewById(R.id.tv_collect).getVisibility());
    }

    @Test
    public void c7_kycShowsProfileStatusesSendsVerifyEmailAndOpensEachForm() throws Exception {
        // The stored user has an unverified PAN, but the profile reply marks PAN and UPI verified
        // with bank status 0, so the labels must follow the reply.
        storeUser(USER.replace("\"is_verified_pan\":\"true\"", "\"is_verified_pan\":\"false\""));
        serve("user/profile", "{\"error\":false,\"data\":" + USER.replace("\"is_verified_upi\":\"false\"", "\"is_verified_upi\":\"true\"")
                .replace("\"id\":", "\"BANK\":{\"status\":\"0\"},\"id\":") + "}");
        serve("user/verify-email", "{\"error\":false,\"message\":\"Verification mail sent\"}");
        KycActivity kyc = start(KycActivity.class);
        waitFor(() -> text(kyc, R.id.tv_status_pan).equals("Verified"));
        // The profile request uses the id 7, not the userid u7.
        assertEquals("user/profile {\"userid\":\"7\"}", nextRequest());
        assertEquals("9876543210", text(kyc, R.id.tv_mobile));
        assertEquals("a@test.com", text(kyc, R.id.tv_email));
        assertEquals("Not Verified", text(kyc, R.id.tv_status_email));
        assertEquals("Not Verified", text(kyc, R.id.tv_status_bank));
        assertEquals("Verified", text(kyc, R.id.tv_status_upi));
        assertEquals(color(R.color.colorGreenVerify), ((TextView) kyc.findViewById(R.id.tv_status_upi)).getCurrentTextColor());

        click(kyc, R.id.rl_email);
        assertEquals("Verification mail sent", waitForToast());
        // The verify-email body sends the stored mobile number as mobileno together with the
        // email.
        assertEquals("user/verify-email {\"mobileno\":\"9876543210\",\"email\":\"a@test.com\"}", nextRequest());
        click(kyc, R.id.rl_pan);
        assertEquals(com.app.ui.kyc.PanActivity.class.getName(), startedClass(kyc));
        click(kyc, R.id.rl_bank);
        assertEquals(com.app.ui.kyc.BankActivity.class.getName(), startedClass(kyc));
        click(kyc, R.id.rl_upi);
        assertEquals(com.app.ui.kyc.UpiActivity.class.getName(), startedClass(kyc));
    }

    @Test
    public void c7_bankWithPhotoSendsAndCloses() throws Exception {
        storeUser(USER);
        serve("kyc/bank", "{\"error\":false,\"message\":\"Bank details submitted\"}");
        BankActivity bank = start(BankActivity.class);
        ((EditText) bank.findViewById(R.id.et_bank_name)).setText("State Bank");
        ((EditText) bank.findViewById(R.id.et_name)).setText("Asha K");
        ((EditText) bank.findViewById(R.id.et_acc_number)).setText("123456789");
        ((EditText) bank.findViewById(R.id.et_ifsc_code)).setText("SBIN0001");
        // Supplies an image, without which the form refuses to submit, as the empty-fields test
        // shows.
        pickPhoto(bank, false);
        click(bank, R.id.tv_add);
        waitFor(bank::isFinishing);
        assertEquals("Bank details submitted", waitForToast());
        String request = nextRequest();
        assertTrue(request.startsWith("kyc/bank "));
        // The form goes out as multipart parts; Content-Length 8 is the length of the IFSC value.
        assertTrue(request.contains("name=\"ifsc_code\"\r\nContent-Length: 8\r\n\r\nSBIN0001"));
        // The uploaded image is named with a _profile_pic_ prefix.
        assertTrue(request.contains("name=\"bank_image\"; filename=\"_profile_pic_"));
    }

    @Test
    public void c7_panWithDobAndPhotoSendsAndCloses() throws Exception {
        storeUser(USER);
        serve("kyc/pan", "{\"error\":false,\"message\":\"PAN submitted\"}");
        PanActivity pan = start(PanActivity.class);
        ((EditText) pan.findViewById(R.id.et_acc_number)).setText("ABCDE1234F");
        ((EditText) pan.findViewById(R.id.et_name)).setText("Asha K");
        click(pan, R.id.et_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March, and the field shows
        // day-month-year as 05-03-1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-03-1990", text(pan, R.id.et_dob));
        pickPhoto(pan, false);
        click(pan, R.id.tv_add);
        waitFor(pan::isFinishing);
        assertEquals("PAN submitted", waitForToast());
        String request = nextRequest();
        assertTrue(request.startsWith("kyc/pan "));
        // Content-Length 10 is the length of the formatted date string.
        assertTrue(request.contains("name=\"dob\"\r\nContent-Length: 10\r\n\r\n05-03-1990"));
        assertTrue(request.contains("name=\"pan_image\"; filename=\"_profile_pic_"));
    }

    @Test
    public void c7_upiSendsAndCloses() throws Exception {
        storeUser(USER);
        serve("kyc/upi", "{\"error\":false,\"message\":\"UPI added\"}");
        UpiActivity upi = start(UpiActivity.class);
        ((EditText) upi.findViewById(R.id.et_upi)).setText("asha@upi");
        click(upi, R.id.tv_add);
        waitFor(upi::isFinishing);
        assertEquals("UPI added", waitForToast());
        // UPI goes as a JSON body with userid u7, not as multipart.
        assertEquals("kyc/upi {\"userid\":\"u7\",\"upi\":\"asha@upi\"}", nextRequest());
    }

    @Test
    public void c7_emptyFieldsAreRefusedWithTheirMessages() throws Exception {
        storeUser(USER);
        UpiActivity upi = start(UpiActivity.class);
        click(upi, R.id.tv_add);
        // The first form needs a wait; the later checks read the latest toast straight away, after
        // each tap has run.
        assertEquals("Please enter upi", waitForToast());
        PanActivity pan = start(PanActivity.class);
        click(pan, R.id.tv_add);
        assertEquals("Please enter pancard no", ShadowToast.getTextOfLatestToast());
        BankActivity bank = start(BankActivity.class);
        click(bank, R.id.tv_add);
        // The bank form checks the bank name first, then the IFSC code, then the image, one
        // message per tap.
        assertEquals("Please enter bank name", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.et_bank_name)).setText("State Bank");
        ((EditText) bank.findViewById(R.id.et_name)).setText("Asha K");
        ((EditText) bank.findViewById(R.id.et_acc_number)).setText("123456789");
        click(bank, R.id.tv_add);
        assertEquals("Please enter ifsc code", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.et_ifsc_code)).setText("SBIN0001");
        click(bank, R.id.tv_add);
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions may send a request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void c8_lowBalanceProceedPaysThenAddsMoneyAndCloses() throws Exception {
        storeUser(USER);
        // as ChooseTeamActivity passes it: the pre-join reply's data as JSON
        PreJoinResponseModel preJoin = new Gson().fromJson("{\"error\":false,\"data\":{\"fees\":40,\"entry_fees\":50,\"used_bonus\":5,\"remain_balance\":5}}",
                PreJoinResponseModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowBalanceActivity.class)
                .putExtra("DATA", new Gson().toJson(preJoin.getData()));
        LowBalanceActivity low = start(LowBalanceActivity.class, intent);
        // The amount field starts at fees 40; the used bonus is shown as a deduction, - ₹5.
        assertEquals("₹40", text(low, R.id.et_amount));
        assertEquals("₹50", text(low, R.id.tv_entry));
        assertEquals("- ₹5", text(low, R.id.tv_cash_bonus));
        assertEquals("₹5", text(low, R.id.tv_remain_balance));

        EditText amount = low.findViewById(R.id.et_amount);
        amount.setText("");
        click(low, R.id.tv_proceed);
        assertEquals("Please enter amount", waitForToast());
        amount.setText("0");
        click(low, R.id.tv_proceed);
        // An empty field and a zero amount give different messages; the zero check only runs once
        // the field is not empty.
        assertEquals("Please enter valid amount", ShadowToast.getTextOfLatestToast());
        click(low, R.id.tv_amount2);
        // The second quick-amount button fills in ₹200.
        assertEquals("₹200", text(low, R.id.et_amount));
        click(low, R.id.tv_proceed);
        assertEquals(CheckoutActivity.class.getName(), startedClass(low));

        serve("wallet/add-money", "{\"error\":false,\"message\":\"ok\"}");
        low.onPaymentSuccess("pay_2");
        waitFor(low::isFinishing);
        assertEquals("Amount deposited succsefully", ShadowToast.getTextOfLatestToast());
        // The body sends 200 without the ₹ sign, the payment id and userid 7; unlike add cash, no
        // profile refresh is expected.
        assertEquals("wallet/add-money {\"amount\":\"200\",\"razorpay_order_id\":\"pay_2\",\"userid\":\"7\"}", nextRequest());
    }

    @Test
    public void c9_offersShowTheirFourBanners() throws Exception {
        storeUser(USER);
        OfferActivity offers = start(OfferActivity.class);
        RecyclerView list = offers.findViewById(R.id.rv_offer);
        // No reply is queued here, so all four banners must already be in the adapter as soon as
        // the screen starts.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(row(list, 3).findViewById(R.id.imageView1) instanceof android.widget.ImageView);
        assertEquals("Offers", text(offers, R.id.tv_header_name));
    }

    @Test
    public void c10_supportShowsTheEmailAndOffersMailAndCall() throws Exception {
        storeUser(USER);
        serve("app/settings", "{\"error\":false,\"data\":{\"email\":\"help@test.com\"}}");
        SupportActivity support = start(SupportActivity.class);
        // The label is filled from the settings reply, which is requested with an empty body.
        waitFor(() -> text(support, R.id.tv_invite).equals("Email: help@test.com"));
        assertEquals("app/settings {}", nextRequest());

        click(support, R.id.tv_contact_email);
        Intent chooser = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the support address as the first
        // entry of EXTRA_EMAIL.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@test.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(support, R.id.tv_contact_mobile);
        Intent call = shadowOf(support).getNextStartedActivity();
        // The phone option opens the dialer with a fixed number, without placing a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+910000000000", call.getDataString());
    }

    @Test
    public void c11_helpDeskOpensEachPolicyPage() throws Exception {
        storeUser(USER);
        HelpDeskActivity helpDesk = start(HelpDeskActivity.class);
        // rows, titles and pages are parallel: each row opens the same dialog type with its own
        // title and page name.
        int[] rows = {R.id.ll_privacy, R.id.ll_terms, R.id.ll_legal};
        String[] titles = {"Privacy Policy", "Terms and Conditions", "Legal"};
        String[] pages = {"Privacyandpolicy", "Termandcondition", "LegalCMS"};
        for (int i = 0; i < rows.length; i++) {
            click(helpDesk, rows[i]);
            // The dialog is found by its tag, so each pass reads the dialog opened by that pass's
            // tap.
            PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) helpDesk.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
            assertEquals(titles[i], text(dialog.getView(), R.id.tv_title));
            WebView page = dialog.getView().findViewById(R.id.webView);
            // Only the final path segment changes from row to row; the rest of the URL is the same
            // for all three.
            assertEquals("http://203.0.113.10:91/login/" + pages[i], shadowOf(page).getLastLoadedUrl());
            dialog.getView().findViewById(R.id.iv_cross).performClick();
            idle();
            // After the close tap and an idle, the tag must be gone, so the next pass cannot pick
            // up the previous dialog.
            assertNull(helpDesk.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
        }
    }
}
