/*
 * Stateless bean for application-wide tasks that read settings. It reports whether the program
 * type is a charter one. It rewrites every uploaded file into a temporary file registered with
 * UploadData. It also builds a contact-us email, stores it as not sent and sends it by id.
 * Settings come from SettingsEJB, files from UploadEJB, and sending from EmailsEJB.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Email;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.utils.data.UploadData;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.entities.FileData;
import java.nio.file.Files;
import java.io.IOException;
import java.io.File;
import javax.ejb.EJB;
import si.galsavo.mm.enums.SNastavitveNaziv;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ApplicationEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public boolean isProgramTypeCharter() {
		String programType = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.PROGRAM_TYPE);
		// Trimmed and upper-cased before the prefix test, so " charter-x " counts as charter; a
		// null setting gives false.
		return programType != null && programType.trim().toUpperCase().startsWith("CHARTER");
	}

	@EJB
	private UploadEJB uploadEJB;

	@EJB
	private EmailsEJB emails;

	public void reloadUploadData() throws CheckException {
		// Every UploadDataSifra is visited. Slots with no file or no data are reset to null, so
		// stale files are not kept.
		for (UploadDataSifra sifra : UploadDataSifra.values()) {
			FileData fileData = uploadEJB.getUploadedFileData(sifra);
			if (fileData == null || fileData.getData() == null) {
				UploadData.setFile(sifra, null);
				continue;
			}
			try {
				// The prefix is the lower-cased enum name plus "-". The suffix is "." plus the
				// extension, or nothing when there is none.
				File file = File.createTempFile(sifra.name().toLowerCase() + "-", fileData.getExtension() == null ? "" : "." + fileData.getExtension());
				// The file is only removed when the JVM exits, so it stays available while the
				// server runs.
				file.deleteOnExit();
				Files.write(file.toPath(), fileData.getData());
				UploadData.setFile(sifra, file);
			} catch (IOException e) {
				// On failure the earlier slots keep their new files and the later slots are not
				// touched.
				throw new CheckException(e.getMessage());
			}
		}
	}

	public void createAndSentContactUsEmail(MarinaProxy marinaProxy, Long idKupca, String name, String senderEmail, String subject, String text, String receivers)
			throws IrmException {
		EjbChecks.required(marinaProxy, senderEmail, "EMAIL");
		EjbChecks.required(marinaProxy, subject, "SUBJECT");
		// A non-blank receivers argument wins; otherwise the EMAIL_ADDRESS_TO setting is used, and
		// the receiver must still be non-blank.
		String receiver = StringUtils.isNotBlank(receivers) ? receivers : settings.getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_ADDRESS_TO);
		EjbChecks.required(marinaProxy, receiver, "RECEIVER");
		Email email = new Email();
		email.setKupciId(idKupca);
		email.setPosiljatelj(senderEmail);
		email.setPrejemnik(receiver);
		email.setZadeva(subject);
		// With name "N", sender "S" and text "T", the content is "N &lt;S&gt;<br /><br />T". With
		// a blank name only the text is kept, and a null text becomes empty.
		String content = (StringUtils.isBlank(name) ? "" : name + " &lt;" + senderEmail + "&gt;<br /><br />") + (text == null ? "" : text);
		email.setContent(content);
		email.setTekst(content);
		email.setEmailStatus(NnemailStatus.EmailStatus.NOT_SENT);
		em.persist(email);
		// The email is stored as NOT_SENT and flushed, so getIdEmail is set before sendEmail looks
		// the email up by that id.
		em.flush();
		emails.sendEmail(marinaProxy, email.getIdEmail());
	}
}
