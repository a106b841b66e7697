/*
 * Handles invoice credit for the PlusMarine tag reader. It writes an invoice's payable amount onto
 * the customer's fob key through TagReaderDevice, marks the invoice as sent, and lets callers
 * check that mark. It also reads the newest device data exchange row and turns reader credit
 * strings, counted in hundredths, into amounts. Whether the system is online is a marina setting.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.DeviceDataExchange;
import si.galsavo.mm.entities.DeviceDataExchange.DirectionType;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardReader.DeviceType;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.InternalNRException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.plusmarine.TagReaderDevice;

@Stateless
@LocalBean
public class PlusMarineTagReaderEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public boolean isPlusMarineFobKeySystemAvailable() {
		return settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.IS_ONLINE_PLUS_MARINE);
	}

	public DeviceDataExchange getDeviceDataExchangeForCurrentKey(DeviceType deviceType, String readerCode, DirectionType direction)
			throws Exception {
		// Returns the newest DeviceDataExchange row by id, or null when there are no rows.
		List<DeviceDataExchange> last = em.createQuery("SELECT d FROM DeviceDataExchange d ORDER BY d.idDeviceDataExchange DESC",
				DeviceDataExchange.class).setMaxResults(1).getResultList();
		return last.isEmpty() ? null : last.get(0);
	}

	public DeviceDataExchange getCurrentFobKeyFromReader(DeviceType deviceType, String keySerialNr) {
		try {
			DeviceDataExchange current = getDeviceDataExchangeForCurrentKey(deviceType, null, DirectionType.IN);
			// A row is returned only when its serial number equals keySerialNr. A mismatch, a null
			// serial or any exception gives null.
			return current != null && keySerialNr != null && keySerialNr.equals(current.getDeviceSerialNr()) ? current : null;
		} catch (Exception e) {
			return null;
		}
	}

	public BigDecimal getDeviceCreditFromInteger(String deviceCredit) throws Exception {
		// The reader counts in hundredths, so "1234" becomes 12.34 and blank or null becomes 0.
		// Text that is not a number throws NumberFormatException.
		return deviceCredit == null || deviceCredit.trim().isEmpty() ? BigDecimal.ZERO
				: new BigDecimal(deviceCredit.trim()).movePointLeft(2);
	}

	public void tryToSendInvoiceToFobKeyCredit(MarinaProxy marinaProxy, Long idSaldkont) throws InternalNRException {
		Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
		Ncard card = saldkont == null || saldkont.getNcard() == null ? null : em.find(Ncard.class, saldkont.getNcard());
		// Throws a translated InternalNRException when the invoice, its card or the card's serial
		// number is missing, when the user has no card reader, or when the write fails.
		if (card == null || card.getSerialnumber() == null) {
			throw new InternalNRException(marinaProxy.getTranslation("FOB_KEY_DATA_NOT_FOUND"));
		}
		String readerCode = marinaProxy.getNuser() == null ? null : marinaProxy.getNuser().getCardReader();
		if (readerCode == null) {
			throw new InternalNRException(marinaProxy.getTranslation("PLEASE_SELECT_CARD_READER"));
		}
		BigDecimal amount = saldkont.getZaPlacilo() == null ? BigDecimal.ZERO : saldkont.getZaPlacilo();
		// The amount goes to the reader in hundredths: 12.34 becomes 1234. longValue drops
		// anything beyond two decimals, so 12.345 also becomes 1234.
		if (!TagReaderDevice.writeCredit(readerCode, card.getSerialnumber(), amount.movePointRight(2).longValue())) {
			throw new InternalNRException(marinaProxy.getTranslation("ERROR_WRITNING_DATA_TO_FOB_KEY_CHECK_READER"));
		}
		saldkont.setSend(YesNoKey.YES.engVal());
		// The sent mark is flushed right away.
		em.flush();
	}

	public boolean isInvoiceCreditToFobKeyConfirmed(MarinaProxy marinaProxy, Long idSaldkont) throws InternalNRException {
		Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
		if (saldkont == null) {
			throw new InternalNRException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		// The row is reloaded from the database so the check sees the stored mark, not cached
		// state.
		em.refresh(saldkont);
		return YesNoKey.YES.engVal().equals(saldkont.getSend());
	}
}
