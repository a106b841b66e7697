package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.Saldkont;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PrintDokEJB extends BaseEJB {

	public PrintDok getPrintedDocumentByModulAndReferenca(Long modul, String referenca) {
		List<PrintDok> list = em.createQuery("SELECT p FROM PrintDok p WHERE p.modul = :modul AND p.referenca = :ref ORDER BY p.id DESC", PrintDok.class)
				.setParameter("modul", modul).setParameter("ref", referenca).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : withData(list.get(0));
	}

	private PrintDok withData(PrintDok printDok) {
		Object data = TailSupport.get(em, printDok, "dokument");
		if (data instanceof byte[]) {
			Object name = TailSupport.get(em, printDok, "imeDatoteke");
			printDok.setFileData(new FileByteData(name == null ? printDok.getId() + ".pdf" : String.valueOf(name), (byte[]) data));
		}
		return printDok;
	}

	private PrintDok lastForSaldkont(Long idSaldkont) {
		List<PrintDok> list = em.createQuery("SELECT p FROM PrintDok p WHERE p.referenca = :ref ORDER BY p.id DESC", PrintDok.class)
				.setParameter("ref", String.valueOf(idSaldkont)).setMaxResults(1).getResultList();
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
		for (Long id : ids) {
			FileByteData data = getPDFDocumentForInvoice(id);
			if (data != null) {
				list.add(data);
			}
		}
		return list;
	}
}
