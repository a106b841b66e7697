/*
 * Sends the guest book for one arrival day as XML to an address kept in the custom marina
 * settings. hasGuestBook reads the GUEST_BOOK_MODULE setting as a flag. Sending loads the Prijave
 * rows whose od falls on that day, builds one row element per guest and posts the document with
 * the user and password settings.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Prijave;
import java.util.List;
import java.time.LocalDate;
import java.text.SimpleDateFormat;
import java.io.IOException;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class GuestBookEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public boolean hasGuestBook() {
		return SettingsEJB.toBoolean(settings.getCustomNastavitev(SettingsEJB.MARINA, null, "GUEST_BOOK_MODULE"));
	}

	public void prepareAndSendGuestBook(MarinaProxy marinaProxy, LocalDate od) throws CheckException, IOException {
		EjbChecks.required(marinaProxy, od, "DATE_FROM");
		// The half-open range from the day's start up to the next day's start catches every time
		// on that day, while the next midnight belongs to the following day.
		List<Prijave> guests = em.createQuery("SELECT p FROM Prijave p WHERE p.od >= :day AND p.od < :next ORDER BY p.id", Prijave.class)
				.setParameter("day", od.atStartOfDay()).setParameter("next", od.plusDays(1).atStartOfDay()).getResultList();
		// An empty day raises a CheckException before any address setting is read.
		if (guests.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("NO_GUESTS_FOR_DATE"));
		}
		String address = settings.getCustomNastavitev(SettingsEJB.MARINA, null, "GUEST_BOOK_AJPES_URL");
		if (address == null || address.trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("GUEST_BOOK_AJPES_URL_NOT_SET"));
		}
		SimpleDateFormat birth = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><knjigaGostov>");
		for (Prijave guest : guests) {
			// Attribute values are escaped by OutsideServer.xml; the birth date uses yyyy-MM-dd or
			// stays empty, and status is "2" for a checked-out guest and "1" otherwise.
			xml.append("<row idNO=\"").append(OutsideServer.xml(guest.getIdZapisa())).append("\" zst=\"").append(OutsideServer.xml(guest.getId()))
					.append("\" ime=\"").append(OutsideServer.xml(guest.getIme())).append("\" pri=\"").append(OutsideServer.xml(guest.getPriimek()))
					.append("\" dtRoj=\"").append(guest.getDatumRojstva() == null ? "" : birth.format(guest.getDatumRojstva()))
					.append("\" drzava=\"").append(OutsideServer.xml(guest.getDrzava())).append("\" vrstaGosta=\"").append(OutsideServer.xml(guest.getStatusGosta()))
					.append("\" casPrihoda=\"").append(OutsideServer.xml(guest.getOd())).append("\" casOdhoda=\"").append(OutsideServer.xml(guest.getDoo()))
					.append("\" status=\"").append(guest.isOdjava() ? "2" : "1").append("\"/>");
		}
		xml.append("</knjigaGostov>");
		// The address is trimmed before the call and the response is not used here; no row is
		// marked as sent.
		OutsideServer.call("POST", address.trim(), "application/xml", xml.toString(), settings.getCustomNastavitev(SettingsEJB.MARINA, null, "GUEST_BOOK_AJPES_USER"),
				settings.getCustomNastavitev(SettingsEJB.MARINA, null, "GUEST_BOOK_AJPES_PASSWORD"));
	}
}
