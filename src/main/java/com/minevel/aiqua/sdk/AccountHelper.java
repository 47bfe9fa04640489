/*
 * Collects the names of device accounts that match the platform e-mail pattern and returns them as
 * an array.
 */
package com.minevel.aiqua.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the e-mail addresses of the accounts on the device.
 */
final class AccountHelper {
    private AccountHelper() {
    }

    static String[] getAccountEmails(Context context) {
        List<String> emails = new ArrayList<>();
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    emails.add(account.name);
                }
            }
        } catch (SecurityException e) {
            // Without permission to read accounts, the addresses found so far are returned,
            // possibly none, after a debug log.
            Logger.log(LogLevel.DEBUG, "AccountHelper", "No permission to read accounts: %s", e);
        }
        // Never null; when nothing matches, the array is empty.
        return emails.toArray(new String[0]);
    }
}
