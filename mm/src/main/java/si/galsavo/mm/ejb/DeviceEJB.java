/*
 * Device records: filtered paging and counting, saving after a description is required, soft
 * deletion through EntitySupport, and listing the devices of one workstation.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Device;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DeviceEJB extends BaseEJB {

	public List<Device> getDeviceFilterResultList(MarinaProxy marinaProxy, int start, int count, Device filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Device.class, filter, start, count, sortStates);
	}

	public Long getDeviceFilterResultsCount(MarinaProxy marinaProxy, Device filter) {
		return countFilterResults(Device.class, filter);
	}

	public void checkAndInsertOrUpdateDevice(MarinaProxy marinaProxy, Device device) throws CheckException {
		EjbChecks.required(marinaProxy, device.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, device);
	}

	public void markDeviceAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, Device.class, id);
	}

	public List<Device> getAllDevicesForWorkstation(Long idWorkstation) {
		// A device with a null status counts as active; only the literal status DELETED is
		// excluded. Ordering by description, then id, keeps devices with equal descriptions in a
		// stable order.
		return em.createQuery("SELECT d FROM Device d WHERE d.idWorkstation = :ws AND (d.status IS NULL OR d.status <> 'DELETED') ORDER BY d.description, d.id",
				Device.class).setParameter("ws", idWorkstation).getResultList();
	}
}
