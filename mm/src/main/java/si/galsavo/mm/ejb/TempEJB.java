/*
 * Deletes verification codes created more than a day ago, or with no creation time, and logs how
 * many were removed.
 */
package si.galsavo.mm.ejb;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class TempEJB extends BaseEJB {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
	 */
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	public void processTempData(MarinaProxy marinaProxy) {
		int removed = em.createQuery("DELETE FROM VerificationCode v WHERE v.created IS NULL OR v.created < :before")
				.setParameter("before", new Date(System.currentTimeMillis() - DAY_MILLIS)).executeUpdate();
		Logger.getLogger(TempEJB.class.getName()).log(Level.INFO, "Removed {0} expired verification codes", removed);
	}
}
