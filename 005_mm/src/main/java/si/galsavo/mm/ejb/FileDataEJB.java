package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.FileData;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FileDataEJB extends BaseEJB {

	public Long getFileDataFilterResultsCount(MarinaProxy marinaProxy, FileData filter) {
		return countFilterResults(FileData.class, filter);
	}

	public List<FileData> getQueryFilterResultList(MarinaProxy marinaProxy, int start, int count, FileData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FileData.class, filter, start, count, sortStates);
	}
}
