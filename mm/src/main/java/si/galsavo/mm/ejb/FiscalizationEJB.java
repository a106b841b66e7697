/*
 * Decides from settings whether fiscalization applies, and builds invoice XML for Saldkont rows
 * either as an exported file or as a SOAP body posted to the configured address. The type setting
 * is parsed into FiscalizationType, and an unknown type means fiscalization is off, which every
 * other check depends on. The export and the server call share invoiceXml, so a change to its
 * element layout changes both outputs. The server call returns the uniqueInvoiceId text taken from
 * the response.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Nknjizba.NknjizbaType;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class FiscalizationEJB extends BaseEJB {

	/**
	 * Record types that are fiscalised; rows of other types are skipped by the export and reported
	 * as not applicable.
	 */
	private static final List<NknjizbaType> FISCAL_RECORD_TYPES = Arrays.asList(NknjizbaType.INVOICE, NknjizbaType.REGISTER,
			NknjizbaType.BY_POST, NknjizbaType.INVOICE_CREDIT_CARDS, NknjizbaType.INVOICE_FB, NknjizbaType.RECORD_CREDIT,
			NknjizbaType.ADVANCE_PAYMENT);

	@EJB
	private SettingsEJB settings;

	public FiscalizationType getFiscalizationType() {
		return FiscalizationType.fromString(settings.getFiscalizationType(false));
	}

	public boolean isFiscalizationEnabled() {
		return !getFiscalizationType().isUnknown();
	}

	public boolean isFiscalizationEnabledAndSupportedOnWeb() {
		String address = settings.getFiscalizationWsdlAddress(false);
		// Web support also needs a non-blank WSDL address.
		return isFiscalizationEnabled() && address != null && !address.trim().isEmpty();
	}

	public boolean isFiscalizationXMLGenerationPossible() {
		// XML generation needs fiscalization on and the FISCALIZATION_XML_GENERATION setting set.
		return isFiscalizationEnabled() && settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.FISCALIZATION_XML_GENERATION);
	}

	public boolean isRecordTypeApplicableForFiscalization(String recordType) {
		return isFiscalizationEnabled() && FISCAL_RECORD_TYPES.contains(NknjizbaType.fromCode(recordType));
	}

	public boolean isPaymentCancellationPossible(Long idMenjave) {
		// Cancellation is possible only when no VMoney row of this exchange is marked reversed,
		// either as an exchange or as a register transaction; an id with no rows at all counts
		// zero and so gives true.
		return em.createQuery("SELECT COUNT(v) FROM VMoney v WHERE v.idMenjave = :id AND (v.exchangeReversed = TRUE"
				+ " OR v.registerTransactionReversed = TRUE)", Long.class).setParameter("id", idMenjave).getSingleResult() == 0;
	}

	public FileByteData generateAndSaveXmlForSaldkont(MarinaProxy marinaProxy, Long idSaldkont) throws IrmException {
		return generateAndSaveXmlForSaldkonts(marinaProxy, Arrays.asList(idSaldkont));
	}

	public FileByteData generateAndSaveXmlForSaldkonts(MarinaProxy marinaProxy, List<Long> idSaldkontList) throws IrmException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<invoices fiscalization=\"")
				.append(getFiscalizationType().getCode()).append("\">\n");
		int count = 0;
		Long firstId = null;
		// A null list counts as empty, and null ids, missing rows and non-fiscal record types are
		// skipped without error.
		for (Long idSaldkont : idSaldkontList == null ? Arrays.<Long>asList() : idSaldkontList) {
			Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
			if (saldkont != null && FISCAL_RECORD_TYPES.contains(NknjizbaType.fromCode(saldkont.getVrstaRacuna()))) {
				xml.append(invoiceXml(saldkont));
				// Remembers the first included id, which names the file when only one invoice
				// qualifies.
				firstId = firstId == null ? idSaldkont : firstId;
				count++;
			}
		}
		// When nothing qualifies, null is returned and no file is written.
		if (count == 0) {
			return null;
		}
		xml.append("</invoices>\n");
		// One invoice with id 42 gives "fiscalization_42.xml"; several give a name stamped to the
		// second in the yyyyMMddHHmmss pattern, so two exports within one second share a name and
		// the later replaces the earlier in the folder.
		String filename = count == 1 ? "fiscalization_" + firstId + ".xml"
				: "fiscalization_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + ".xml";
		byte[] data = xml.toString().getBytes(StandardCharsets.UTF_8);
		// The file is written only when the folder setting is non-blank, and the folder is created
		// if missing; the bytes are returned either way.
		String folder = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.FISCALIZATION_FOLDER_PATH);
		if (folder != null && !folder.trim().isEmpty()) {
			try {
				Path path = Paths.get(folder.trim());
				Files.createDirectories(path);
				Files.write(path.resolve(filename), data);
			} catch (IOException e) {
				throw OutsideServer.failure(marinaProxy.getTranslation("FISCALIZATION_XML_SAVE_FAILED"), e);
			}
		}
		return new FileByteData(filename, data);
	}

	public String sendSaldkontToFiscalServer(MarinaProxy marinaProxy, Long idSaldkont) throws IrmException {
		Saldkont saldkont = em.find(Saldkont.class, idSaldkont);
		if (saldkont == null) {
			throw new IrmException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		// The type code, the test flag and the escaped software code become attributes of the
		// fiscalization element that wraps the single invoice.
		String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<soapenv:Envelope xmlns:soapenv=\""
				+ "http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><fiscalization type=\"" + getFiscalizationType().getCode()
				+ "\" test=\"" + settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.FISCALIZATION_TEST) + "\" softwareCode=\""
				+ OutsideServer.xml(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.FISCALIZATION_SOFTWARE_CODE)) + "\">"
				+ invoiceXml(saldkont) + "</fiscalization></soapenv:Body></soapenv:Envelope>";
		try {
			String response = OutsideServer.call("POST", settings.getFiscalizationWsdlAddress(false), "text/xml; charset=UTF-8",
					envelope, null, null);
			// Takes the text between the first opening and first closing uniqueInvoiceId tag,
			// trimmed, so " ABC " gives "ABC". A missing tag, or a closing tag before the opening
			// one, turns the whole response into an IOException and is reported like a transport
			// failure.
			int start = response.indexOf("<uniqueInvoiceId>");
			int end = response.indexOf("</uniqueInvoiceId>");
			if (start < 0 || end < start) {
				throw new IOException(response);
			}
			return response.substring(start + "<uniqueInvoiceId>".length(), end).trim();
		} catch (IOException e) {
			throw OutsideServer.failure(marinaProxy.getTranslation("FISCALIZATION_SERVER_FAILED"), e);
		}
	}

	/**
	 * One invoice element with each text value escaped by OutsideServer.xml; the date uses the
	 * server's local time without a zone, and a null date gives an empty element.
	 */
	private String invoiceXml(Saldkont saldkont) {
		return "  <invoice id=\"" + saldkont.getIdSaldkont() + "\">\n    <number>" + OutsideServer.xml(saldkont.getNRacuna())
				+ "</number>\n    <recordType>" + OutsideServer.xml(saldkont.getVrstaRacuna()) + "</recordType>\n    <date>"
				+ (saldkont.getDatum() == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(saldkont.getDatum()))
				+ "</date>\n    <customerId>" + OutsideServer.xml(saldkont.getIdKupca()) + "</customerId>\n    <amount>"
				+ OutsideServer.xml(saldkont.getZaPlacilo()) + "</amount>\n    <currency>" + OutsideServer.xml(saldkont.getValutaRn())
				+ "</currency>\n    <paymentType>" + OutsideServer.xml(saldkont.getSdkRnPl()) + "</paymentType>\n  </invoice>\n";
	}
}
