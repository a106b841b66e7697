/*
 * Checks MarinaProxy without a database: how the application type is chosen, how rights and
 * departments are looked up in the sets the proxy holds, and how its user log is kept.
 */
package si.galsavo.mm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import org.junit.Test;

import si.galsavo.mm.entities.Nnaplication.NnaplicationType;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.AppVersion;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.UserLogData;

public class MarinaProxyTest {

	@Test
	public void applicationTypeFollowsProgramAndVersion() {
		// MARINA_MASTER on PC is expected to give WEB, and the portal program on MOBILE gives
		// PORTAL_MOBILE.
		assertEquals(NnaplicationType.WEB, new MarinaProxy(null, Locale.ENGLISH, ActSfapp.MARINA_MASTER, AppVersion.PC, null).getApplicationType());
		assertEquals(NnaplicationType.PORTAL_MOBILE,
				new MarinaProxy(null, Locale.ENGLISH, ActSfapp.MARINA_MASTER_PORTAL, AppVersion.MOBILE, null).getApplicationType());
	}

	@Test
	public void rightsAndDepartmentsComeFromTheUserSets() {
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		// Rights are stored as their codes; a right is held only when its code is in the set.
		proxy.setRightsSetForUser(new HashSet<>(Collections.singleton(RightsPravica.CAR_PARK.getCode())));
		proxy.setDepartmentSetForUser(new HashSet<>(Collections.singleton("RECEPTION")));
		assertTrue(proxy.doesUserHaveRight(RightsPravica.CAR_PARK));
		assertFalse(proxy.doesUserHaveRight(RightsPravica.DELETE_EMAILS));
		// True when at least one listed department is in the user's set.
		assertTrue(proxy.doesUserBelongToAnyOfDepartments(Arrays.asList("BAR", "RECEPTION")));
		assertFalse(proxy.doesUserBelongToAnyOfDepartments(Arrays.asList("BAR")));
	}

	@Test
	public void userLogKeepsLatestEntryFirstWithoutDuplicates() {
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		for (long id = 1; id <= 25; id++) {
			proxy.addUserLog(new UserLogData(id, null, "Owner " + id, null, LocalDateTime.now()));
		}
		// After 25 entries the log holds 20, newest first; adding owner 20 again moves it to the
		// front instead of adding a copy, so 25 follows it and the size stays 20.
		proxy.addUserLog(new UserLogData(20L, null, "Owner 20", null, LocalDateTime.now()));
		assertEquals(20, proxy.getUserLog().size());
		assertEquals(Long.valueOf(20L), proxy.getUserLog().get(0).getIdLastnika());
		assertEquals(Long.valueOf(25L), proxy.getUserLog().get(1).getIdLastnika());
	}
}
