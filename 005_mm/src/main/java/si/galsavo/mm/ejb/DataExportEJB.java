package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.NndataExport;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNndataExport;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DataExportEJB extends BaseEJB {

	public List<VNndataExport> getDataExportFilterResultList(MarinaProxy marinaProxy, int start, int count, VNndataExport filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNndataExport.class, filter, start, count, sortStates);
	}

	public Long getDataExportResultsCount(MarinaProxy marinaProxy, VNndataExport filter) {
		return countFilterResults(VNndataExport.class, filter);
	}

	public void checkAndInsertOrUpdateDataExport(MarinaProxy marinaProxy, NndataExport nndataExport) {
		TailSupport.save(em, nndataExport);
	}
}
