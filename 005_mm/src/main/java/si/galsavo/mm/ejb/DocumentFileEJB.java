package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.DocumentFile;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DocumentFileEJB extends BaseEJB {

	public List<DocumentFile> getDocumentFileFilterResultList(MarinaProxy marinaProxy, int start, int count, DocumentFile filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(DocumentFile.class, filter, start, count, sortStates);
	}

	public Long getDocumentFileFilterResultsCount(MarinaProxy marinaProxy, DocumentFile filter) {
		return countFilterResults(DocumentFile.class, filter);
	}
}
