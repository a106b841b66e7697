/*
 * Creates six-digit codes for a telephone number, sends them by SMS and accepts a code that
 * matches a row created within the last 15 minutes.
 */
package si.galsavo.mm.ejb;

import java.security.SecureRandom;
import java.util.Date;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class VerificationCodeEJB extends BaseEJB {

	private static final long VALID_MILLIS = 15 * 60 * 1000L;
	private static final SecureRandom RANDOM = new SecureRandom();

	@EJB
	private SmsEJB smsEJB;

	public void createAndSendTelephoneVerificationCode(MarinaProxy marinaProxy, String telephoneNumber) {
		VerificationCode verificationCode = new VerificationCode();
		verificationCode.setTelephoneNumber(telephoneNumber);
		// nextInt gives 0 to 999999 and %06d pads it to six digits, so 4217 becomes 004217.
		verificationCode.setCode(String.format("%06d", RANDOM.nextInt(1000000)));
		verificationCode.setCreated(new Date());
		em.persist(verificationCode);
		Sms sms = new Sms();
		sms.setReceiver(telephoneNumber);
		sms.setContent(marinaProxy.getTranslation("YOUR_VERIFICATION_CODE_IS", verificationCode.getCode()));
		sms.setStatus(NnsmsStatus.SmsStatus.NOT_SENT.getCode());
		// The SMS row is saved as NOT_SENT before the send attempt, so it exists whatever
		// trySendSms does.
		em.persist(sms);
		smsEJB.trySendSms(marinaProxy, sms);
	}

	public boolean checkTelephoneVerificationCode(String telephoneNumber, String code) {
		// Any matching row inside the window passes, so earlier unexpired codes for the number
		// stay valid too; the entered code is trimmed first.
		return !em.createQuery("SELECT v.id FROM VerificationCode v WHERE v.telephoneNumber = :number AND v.code = :code AND v.created >= :since",
				Long.class).setParameter("number", telephoneNumber).setParameter("code", code == null ? null : code.trim())
				.setParameter("since", new Date(System.currentTimeMillis() - VALID_MILLIS)).setMaxResults(1).getResultList().isEmpty();
	}
}
