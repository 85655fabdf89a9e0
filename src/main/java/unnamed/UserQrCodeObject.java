package unnamed;

import java.io.Serializable;

/** The signed-in user's QR code: the link it holds, which adds the user as a friend. */
public class UserQrCodeObject implements Serializable {
    public String qrCodeUrl;
}
