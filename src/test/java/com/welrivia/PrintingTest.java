/*
 * Tests how PrintTickets and CardsActivity reach a printer. With no receipt service bound, a
 * ticket becomes a ZCS printer job whose lines TestSupport collects in order. When the service
 * component is registered and bound to a PrinterService binder, the text goes to that service
 * instead, and the ZCS job list must stay empty. The cards test builds the list from a JSON extra
 * and prints the second entry.
 */
package com.welrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import recieptservice.com.recieptservice.service.PrinterService;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutTheSenraiseServiceTicketsPrintOnTheZcsPrinter() throws Exception {
        // No receipt service is registered here, so the ticket must go to the ZCS printer.
        PrintTickets.printTicketItem(context, "abc", "12345", "Plan A", "Desc A");
        assertEquals(List.of("bitmaps=0", " ", "Plan A", "Desc A", " ", "Username                 Password",
                "abc           12345", "____________________________", " "), TestSupport.awaitZcsJobs(1).get(0));

        // A password of one space prints as a voucher, with the "Voucher" heading and the code at
        // positions 5 and 6.
        PrintTickets.printTicketItem(context, "v0uch3", " ", "Plan B", "Desc B");
        List<String> voucher = TestSupport.awaitZcsJobs(2).get(1);
        assertEquals(List.of("Voucher", "v0uch3"), voucher.subList(5, 7));
    }

    @Test
    public void aBoundSenraiseServicePrintsTheTicketInsteadOfTheZcsPrinter() throws Exception {
        ComponentName service = new ComponentName("recieptservice.com.recieptservice",
                "recieptservice.com.recieptservice.service.PrinterService");
        // The service must be known to the package manager and given a binder, or binding to it
        // fails.
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf((Application) context).setComponentNameAndServiceForBindService(service, new PrinterService().onBind(null));

        // The description is null, and the expected text has no line for it.
        PrintTickets.printTicketItem(context, "abc", "12345", "Plan A", null);
        TestSupport.idleUntil(() -> PrinterService.getLastJobText() != null);
        // The service receives one newline-separated text: a blank line, the plan, the username
        // and password lines, then trailing blank lines.
        assertEquals("\nPlan A\nUsername: abc\nPassword: 12345\n\n\n\n", PrinterService.getLastJobText());
        // Gives any print on the ZCS path time to appear before its absence is checked.
        Thread.sleep(200);
        assertTrue(TestSupport.zcsJobs().isEmpty());
    }

    @Test
    public void cardsListOneCardPerAccountAndPrintTheTappedOne() throws Exception {
        // The Array extra is JSON with a Response list holding one object per account.
        Intent intent = new Intent(context, CardsActivity.class).putExtra("Array",
                "{\"Response\":[{\"Username\":\"user01\",\"Password\":\"pass01\"},"
                        + "{\"Username\":\"user02\",\"Password\":\"pass02\"}]}");
        CardsActivity activity = Robolectric.buildActivity(CardsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_cards);
        // ListView does not lay out its rows under Robolectric until asked, so the children are
        // created here.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());

        list.getChildAt(1).findViewById(R.id.btn_print_item).performClick();
        List<String> job = TestSupport.awaitZcsJobs(1).get(0);
        // The plan line is fixed text here, since the cards carry no plan.
        assertEquals("Internet Plan Name", job.get(2));
        assertEquals("user02       pass02", job.get(6));
    }
}
