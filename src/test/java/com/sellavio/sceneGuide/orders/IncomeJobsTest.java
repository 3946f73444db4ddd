package com.sellavio.sceneGuide.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.afollestad.materialdialogs.DialogAction;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticationTypeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeAndExpenseBreakdownDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeAndExpenseBreakdownListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeSettlementActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeUnsettledActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeWithDrawActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeWithDrawDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.RuleDeclarationActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Income: the assets screen the workbench's assets button opens, and the lists it leads to. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    /**
     * The home screen that logIn opens before each test; assets() starts from it.
     */
    private HomeActivity home;

    @After
    public void letRequestsEnd() {
        Ui.drain();
    }

    @Before
    public void logIn() {
        home = Screens.home();
        Map<String, Object> totals = new HashMap<>();
        // cashWithdrawal is seeded as 80. assets() waits for "80.00", and the withdraw form
        // expects 80.00 as the full amount.
        totals.put("cashWithdrawal", 80);
        totals.put("noCashWithdrawal", 12.5);
        totals.put("unsettledIncome", 30);
        totals.put("settlementIncome", 200);
        BackendServer.seed("incomeStatistics", totals);
    }

    private IncomeActivity assets() {
        Screens.openFunction(home, "STORE_ASSETS");
        IncomeActivity assets = Screens.started(IncomeActivity.class);
        // The "80.00" text appears only once the seeded statistics are on screen, so callers never
        // assert against an empty assets screen.
        Screens.waitUntil("totals", () -> Ui.shows(assets, "80.00"));
        return assets;
    }

    /**
     * orderId and channelTransactionId come from the name's length: "Cabinet sale" has 12
     * characters and gives "SO-12", the number the detail test looks for. settled 1 or 0 decides
     * which of the two settlement lists a record belongs to.
     */
    private static Map<String, Object> income(String name, double money, int settled) {
        Map<String, Object> r = new HashMap<>();
        r.put("transactionName", name);
        r.put("amountOfMoney", money);
        r.put("transactionType", 1);
        r.put("orderState", 1);
        r.put("orderId", "SO-" + name.length());
        r.put("channelTransactionId", "WX-" + name.length());
        r.put("settled", settled);
        return r;
    }

    /** The totals show; withdrawing before the real-name check leads to it; the rules open. */
    @Test
    public void assetsShowTotalsAndWithdrawAsksForRealName() {
        IncomeActivity assets = assets();
        // Each seeded total is shown with two decimals after a yen sign and a space: 12.5 becomes
        // "¥ 12.50".
        assertTrue(Ui.shows(assets, "¥ 12.50"));
        assertTrue(Ui.shows(assets, "¥ 30.00"));
        assertTrue(Ui.shows(assets, "¥ 200.00"));
        Ui.tap(assets, R.id.withdraw);
        // no authentication was ever submitted: the dialog leads to it
        Screens.waitUntil("the real-name dialog", () -> Ui.materialDialog() != null);
        // The positive button of the real-name dialog is what leads on to the authentication type
        // screen.
        Ui.materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        Screens.next(AuthenticationTypeActivity.class);
        Ui.tap(assets, R.id.rulelayout);
        RuleDeclarationActivity rules = Screens.started(RuleDeclarationActivity.class);
        assertTrue(Ui.shows(rules, "规则说明"));
    }

    /** Settled and unsettled income each list their own records. */
    @Test
    public void settledAndUnsettledIncomeListTheirRecords() {
        BackendServer.seed("incomes", income("Sofa sale", 150, 1));
        BackendServer.seed("incomes", income("Lamp sale", 30, 0));
        IncomeActivity assets = assets();
        Ui.tap(assets, R.id.settlementIncomeLayout);
        IncomeSettlementActivity settled = Screens.started(IncomeSettlementActivity.class);
        Screens.waitUntil("settled", () -> Ui.shows(settled, "Sofa sale"));
        assertTrue(Ui.shows(settled, "¥ 150.00"));
        // "Lamp sale" was seeded with settled 0, so it must be missing from the settled list and
        // appear only in the unsettled one.
        assertFalse(Ui.shows(settled, "Lamp sale"));
        Ui.tap(assets, R.id.unsettledIncomeLayout);
        IncomeUnsettledActivity unsettled = Screens.started(IncomeUnsettledActivity.class);
        Screens.waitUntil("unsettled", () -> Ui.shows(unsettled, "Lamp sale"));
        assertFalse(Ui.shows(unsettled, "Sofa sale"));
    }

    /** A refresh of settled and unsettled income that fails while the network is down can be pulled again. */
    @Test
    public void failedIncomeRefreshCanBePulledAgain() {
        IncomeActivity assets = assets();
        Ui.tap(assets, R.id.settlementIncomeLayout);
        Activity settled = Screens.started(IncomeSettlementActivity.class);
        Ui.tap(assets, R.id.unsettledIncomeLayout);
        Activity unsettled = Screens.started(IncomeUnsettledActivity.class);
        // The records are seeded only after both lists have started loading, so their first load
        // finds nothing and only a pull-down refresh can bring the records in.
        Ui.drain();
        BackendServer.seed("incomes", income("Sofa sale", 150, 1));
        BackendServer.seed("incomes", income("Lamp sale", 30, 0));
        String backend = System.getProperty(BackendServer.PROPERTY);
        for (Activity list : new Activity[]{settled, unsettled}) {
            // Toasts are cleared each round, so the error toast waited for must come from this
            // list's failed pull and not the previous one.
            ShadowToast.reset();
            // The backend property is pointed at a local port while the pull fails. The saved
            // value is put back before the second pull, which must then show the record.
            System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1");
            pullDown(list);
            Ui.waitToast("网络发生错误");
            System.setProperty(BackendServer.PROPERTY, backend);
            pullDown(list);
            // Each list has its own expected record: the settled one shows "Sofa sale" (settled 1)
            // and the unsettled one shows "Lamp sale" (settled 0).
            String sale = list == settled ? "Sofa sale" : "Lamp sale";
            Screens.waitUntil(sale, () -> Ui.shows(list, sale));
        }
    }

    private static void pullDown(Activity list) {
        Ui.settle(Ui.root(list));
        Ui.pull(list.findViewById(R.id.refreshLayout), 100, 20, 80, 400);
    }

    /** The income and expense breakdown lists every record; a row opens its detail. */
    @Test
    public void breakdownListOpensRecordDetail() {
        BackendServer.seed("incomes", income("Cabinet sale", 1234.5, 1));
        IncomeActivity assets = assets();
        Ui.tap(assets, R.id.expenses_receiptsLayout);
        IncomeAndExpenseBreakdownListActivity list = Screens.started(IncomeAndExpenseBreakdownListActivity.class);
        Screens.waitUntil("records", () -> Ui.shows(list, "Cabinet sale"));
        assertTrue(Ui.shows(list, "交易完成"));
        Ui.tap(list, "Cabinet sale");
        IncomeAndExpenseBreakdownDetailActivity detail = Screens.started(IncomeAndExpenseBreakdownDetailActivity.class);
        // 1234.5 must be written with a thousands separator and two decimals: "1,234.50".
        assertTrue(Ui.shows(detail, "1,234.50"));
        assertTrue(Ui.shows(detail, "SO-12"));
        assertTrue(Ui.shows(detail, "交易完成"));
    }

    /** On a device whose locale writes a decimal comma, a record's detail still opens with its amount. */
    @Test
    public void breakdownDetailOpensUnderADecimalCommaLocale() {
        BackendServer.seed("incomes", income("Cabinet sale", 1234.5, 1));
        IncomeActivity assets = assets();
        Ui.tap(assets, R.id.expenses_receiptsLayout);
        IncomeAndExpenseBreakdownListActivity list = Screens.started(IncomeAndExpenseBreakdownListActivity.class);
        Screens.waitUntil("records", () -> Ui.shows(list, "Cabinet sale"));
        Locale was = Locale.getDefault();
        // The locale changes only after the list has loaded, so only the detail screen formats
        // under it. There 1234.5 must read "1.234,50".
        Locale.setDefault(Locale.GERMANY);
        try {
            Ui.tap(list, "Cabinet sale");
            IncomeAndExpenseBreakdownDetailActivity detail = Screens.started(IncomeAndExpenseBreakdownDetailActivity.class);
            assertTrue(Ui.shows(detail, "1.234,50"));
        } finally {
            // The default locale is JVM-wide, so it is restored even when the assertion fails,
            // keeping later tests on the original locale.
            Locale.setDefault(was);
        }
    }

    /** Withdraw records list; a verified store withdraws, and the form's mistakes are caught. */
    @Test
    public void verifiedStoreWithdrawsAndSeesTheRecord() {
        Map<String, Object> auth = new HashMap<>();
        auth.put("state", 2);
        auth.put("type", 1);
        auth.put("personalName", "Lin Mei");
        // The seeded authentication record is what the form then shows its name from. Its state
        // and type are the values under which the test expects withdrawing to be allowed.
        BackendServer.seed("auths", auth);
        Map<String, Object> earlier = new HashMap<>();
        earlier.put("amountOfMoney", 20);
        earlier.put("state", 1);
        // One earlier withdraw record of 20, state 1, is seeded; it is the record the withdraw
        // list must show as "¥ 20.00".
        BackendServer.seed("withdraws", earlier);
        IncomeActivity assets = assets();
        Ui.tap(assets, R.id.withdrawMoneyLayout);
        IncomeWithDrawActivity records = Screens.started(IncomeWithDrawActivity.class);
        Screens.waitUntil("records", () -> Ui.shows(records, "提现成功"));
        assertTrue(Ui.shows(records, "¥ 20.00"));

        Ui.tap(assets, R.id.withdraw);
        IncomeWithDrawDetailActivity form = Screens.next(IncomeWithDrawDetailActivity.class);
        assertTrue(Ui.shows(form, "Lin Mei"));
        Ui.tap(form, R.id.confirmButton);
        assertEquals("提现金额不能为空", Ui.toast());
        // 100 is more than the seeded balance of 80, so the next confirm must be refused with the
        // over-balance toast.
        Ui.type(Ui.root(form), R.id.remainder, "100");
        Ui.waitOutThrottle();
        Ui.tap(form, R.id.confirmButton);
        assertEquals("提现金额不能大于余额", Ui.toast());
        Ui.tap(form, R.id.withdrawMoney);
        // A 5-digit card number is refused; the 16-digit one typed next is accepted.
        Ui.type(Ui.root(form), R.id.openBankAccount, "12345");
        Ui.waitOutThrottle();
        Ui.tap(form, R.id.confirmButton);
        assertEquals("请输入正确的卡号", Ui.toast());
        Ui.type(Ui.root(form), R.id.openBankAccount, "6222020202020202");
        Ui.type(Ui.root(form), R.id.openBankName, "City Bank");
        Ui.waitOutThrottle();
        Ui.tap(form, R.id.confirmButton);
        Screens.waitUntil("withdrawn", () -> form.isFinishing());
        assertEquals("提现成功", Ui.toast());
        List<? extends Map<String, Object>> stored = BackendServer.records("withdraws");
        // Two records: the one seeded earlier at index 0 and the new withdrawal at index 1. Its
        // amount is 80.00, not the 100 typed before, after the withdrawMoney tap.
        assertEquals(2, stored.size());
        assertEquals("80.00", stored.get(1).get("amountOfMoney"));
        assertEquals("6222020202020202", stored.get(1).get("bankCard"));
    }
}
