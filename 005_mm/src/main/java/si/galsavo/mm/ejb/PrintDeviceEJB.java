package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.PrintDevice;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PrintDeviceEJB extends BaseEJB {

	public List<PrintDevice> getPrintDeviceFilterResultList(MarinaProxy marinaProxy, int start, int count, PrintDevice filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(PrintDevice.class, filter, start, count, sortStates);
	}

	public Long getPrintDeviceFilterResultsCount(MarinaProxy marinaProxy, PrintDevice filter) {
		return countFilterResults(PrintDevice.class, filter);
	}

	public void checkAndInsertOrUpdatePrintDevice(MarinaProxy marinaProxy, PrintDevice printDevice) {
		TailSupport.save(em, printDevice);
	}
}
