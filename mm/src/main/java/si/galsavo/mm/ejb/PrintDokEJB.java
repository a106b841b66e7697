package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.Saldkont;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import si.galsavo.mm.enums.InvoiceModulType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PrintDokEJB extends BaseEJB {

	public PrintDok getPrintedDocumentByModulAndReferenca(Long modul, String referenca) {
		// Several print records can share a module and reference; only the one with the highest id
		// is returned.
		List<PrintDok> list = em.createQuery("SELECT p FROM PrintDok p WHERE p.modul = :modul AND p.referenca = :ref ORDER BY p.id DESC", PrintDok.class)
				.setParameter("modul", modul).setParameter("ref", referenca).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : withData(list.get(0));
	}

	public PrintDok getPrintedDocumentByModulAndReferenca(String recordType, String referenca) {
		// recordType is not used here. Any record with this reference matches, including those
		// with no module, except statement (IZPISEK) records.
		List<PrintDok> list = em.createQuery("SELECT p FROM PrintDok p WHERE p.referenca = :ref AND (p.modul IS NULL OR p.modul <> :statement)"
				+ " ORDER BY p.id DESC", PrintDok.class).setParameter("ref", referenca).setParameter("statement", InvoiceModulType.IZPISEK.getCode())
				.setMaxResults(1).getResultList();
		return list.isEmpty() ? null : withData(list.get(0));
	}

	/**
	 * Names the attached file after the stored file name, or "<id>.pdf" when there is none (id 42
	 * gives "42.pdf"). A record with no document gets no file data here.
	 */
	private PrintDok withData(PrintDok printDok) {
		if (printDok.getDokument() != null) {
			printDok.setFileData(new FileByteData(printDok.getImeDatoteke() == null ? printDok.getId() + ".pdf" : printDok.getImeDatoteke(),
					printDok.getDokument()));
		}
		return printDok;
	}

	private PrintDok lastForSaldkont(Long idSaldkont) {
		// Invoice prints carry the saldkont id as a text reference. Records with no module are
		// counted as invoice prints too.
		List<PrintDok> list = em.createQuery("SELECT p FROM PrintDok p WHERE p.referenca = :ref AND (p.modul IS NULL OR p.modul = :invoice) ORDER BY p.id DESC",
				PrintDok.class).setParameter("ref", String.valueOf(idSaldkont)).setParameter("invoice", InvoiceModulType.RACUN.getCode()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : withData(list.get(0));
	}

	public PrintDok getPrintedDocumentForSaldkont(Saldkont saldkont) {
		return saldkont == null || saldkont.getIdSaldkont() == null ? null : lastForSaldkont(saldkont.getIdSaldkont());
	}

	public FileByteData getPDFDocumentForInvoice(Long idSaldkont) {
		PrintDok printDok = idSaldkont == null ? null : lastForSaldkont(idSaldkont);
		return printDok == null ? null : printDok.getFileData();
	}

	public List<FileByteData> getPDFDocumentsForInvoices(List<Long> ids) {
		List<FileByteData> list = new ArrayList<>();
		// Invoices without a stored PDF are skipped, so the list can be shorter than ids and
		// positions need not line up.
		for (Long id : ids) {
			FileByteData data = getPDFDocumentForInvoice(id);
			if (data != null) {
				list.add(data);
			}
		}
		return list;
	}

	public FileByteData getPDFDocumentsInOneFileForInvoices(List<Long> ids) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Set<String> names = new HashSet<>();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Long id : ids) {
				FileByteData data = getPDFDocumentForInvoice(id);
				if (data == null || data.getFileData() == null) {
					continue;
				}
				String name = data.getFilename() == null ? "invoice-" + id + ".pdf" : data.getFilename();
				// A zip cannot hold two entries of one name, so a repeated name gets the id in
				// front: a second "r.pdf" for id 7 becomes "7-r.pdf".
				if (!names.add(name)) {
					name = id + "-" + name;
					names.add(name);
				}
				zip.putNextEntry(new ZipEntry(name));
				zip.write(data.getFileData());
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// When no PDF is found, an empty archive is still returned, never null.
		return new FileByteData("invoices.zip", bytes.toByteArray());
	}
}
