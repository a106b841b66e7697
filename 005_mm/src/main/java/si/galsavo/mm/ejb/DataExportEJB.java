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

	public void setDefaultDataExportValues(MarinaProxy marinaProxy, NndataExport dataExport) {
		if (dataExport.getActive() == null) {
			dataExport.setActive("Y");
		}
		if (dataExport.getNnlocationId() == null) {
			dataExport.setNnlocationId(marinaProxy.getLocationId());
		}
		if (dataExport.getDelimiter() == null) {
			dataExport.setDelimiter(";");
		}
		if (dataExport.getQuoteCharacter() == null) {
			dataExport.setQuoteCharacter("\"");
		}
		if (dataExport.getDateFormatPattern() == null) {
			dataExport.setDateFormatPattern("yyyy-MM-dd");
		}
	}
}
