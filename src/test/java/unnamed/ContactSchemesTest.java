/*
 * Round-trips contact objects through the object encoder and decoder under a given scheme, and
 * checks that each field comes back. write encodes a value into an in-memory byte array, and read
 * decodes those bytes again through a decoder opened with true as its second argument. The test
 * tries a position, an organisation pick holding nested organisation info, and a pick with no info
 * at all. It also checks that bytes written under one scheme are refused when read under another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.OrgPositionObject;
import com.alibaba.android.dingtalk.userbase.model.OrganizationSelectObject;
import com.alibaba.obuf.android.scheme.Scheme;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ContactSchemesTest {

    /**
     * Encodes through the scheme's encoder into memory and returns the bytes, so that read can
     * decode exactly what was written.
     */
    private static byte[] write(Scheme scheme, Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectEncoder.of(scheme).encode(new DataOutputStream(bytes), value);
        return bytes.toByteArray();
    }

    private static Object read(Scheme scheme, byte[] data) throws IOException {
        return ObjectDecoder.of(scheme, true).decode(new DataInputStream(new ByteArrayInputStream(data)));
    }

    @Test
    public void aPositionAndAPickedOrganisationComeBackFieldForField() throws IOException {
        OrgPositionObject position = new OrgPositionObject();
        position.deptId = 12;
        position.isMain = true;
        position.orgId = 34;
        position.staffId = "S-9";
        position.title = "Engineer";
        OrgPositionObject readPosition = (OrgPositionObject) read(new OrgPositionSerializer(), write(new OrgPositionSerializer(), position));
        assertEquals(12, readPosition.deptId);
        assertTrue(readPosition.isMain);
        assertEquals(34, readPosition.orgId);
        assertEquals("S-9", readPosition.staffId);
        assertEquals("Engineer", readPosition.title);
        // workStation was never set, so it must come back null.
        assertNull(readPosition.workStation);

        OrganizationSelectObject picked = new OrganizationSelectObject();
        picked.orgInfoObject = new OrgInfoObject();
        picked.orgInfoObject.orgId = 34;
        picked.orgInfoObject.orgName = "Acme";
        picked.orgInfoObject.authLevel = 2;
        OrganizationSelectObject readPicked = (OrganizationSelectObject) read(new OrganizationSelectScheme(), write(new OrganizationSelectScheme(), picked));
        assertEquals(34, readPicked.orgInfoObject.orgId);
        assertEquals("Acme", readPicked.orgInfoObject.orgName);
        assertEquals(2, readPicked.orgInfoObject.authLevel);
        // A pick whose orgInfoObject is null must come back with null, so a missing nested object
        // round-trips as missing.
        assertNull(((OrganizationSelectObject) read(new OrganizationSelectScheme(), write(new OrganizationSelectScheme(), new OrganizationSelectObject()))).orgInfoObject);
    }

    @Test
    public void dataWrittenUnderAnotherSchemeIsRefused() throws IOException {
        byte[] position = write(new OrgPositionSerializer(), new OrgPositionObject());
        try {
            // Position bytes read under the organisation-info scheme must throw IOException;
            // reaching fail() means the mismatch was not noticed.
            read(new OrgInfoObjectScheme(), position);
            fail();
        } catch (IOException expected) {
        }
    }
}
