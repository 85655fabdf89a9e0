package unnamed;

import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import com.alibaba.alimei.sdk.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Mail addresses as the compose page takes them: each entry may hold several addresses
 * ("Ann &lt;ann@a.com&gt;, bob@b.com"); entries are split into single addresses, with their names.
 */
public final class EmailAddressUtils {

    private EmailAddressUtils() {
    }

    /** The addresses of the entries, in order (entries without an address give none). */
    public static List<AddressModel> parse(String[] entries) {
        List<AddressModel> addresses = new ArrayList<>();
        if (entries == null) {
            return addresses;
        }
        for (String entry : entries) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            for (Rfc822Token token : Rfc822Tokenizer.tokenize(entry)) {
                if (!TextUtils.isEmpty(token.getAddress())) {
                    addresses.add(new AddressModel(token.getName(), token.getAddress()));
                }
            }
        }
        return addresses;
    }

    public static List<AddressModel> parseAddresses(String[] entries) {
        return parse(entries);
    }

    /** One entry an address: "name &lt;address&gt;", or the address alone when it has no name. */
    public static String[] toArray(List<AddressModel> addresses) {
        if (addresses == null) {
            return null;
        }
        String[] entries = new String[addresses.size()];
        for (int i = 0; i < entries.length; i++) {
            AddressModel address = addresses.get(i);
            entries[i] = TextUtils.isEmpty(address.alias) ? address.address
                    : new Rfc822Token(address.alias, address.address, null).toString();
        }
        return entries;
    }

    public static String[] toAddressArray(List<AddressModel> addresses) {
        return toArray(addresses);
    }
}
