/*
 * Stores print device records and prints files on the printers of the server the application runs
 * on, using the Java Print Service. A device record is matched to a printer by name, ignoring
 * case. The list of connected printers shows which names exist.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.PrintDevice;
import java.io.ByteArrayInputStream;

import javax.ejb.LocalBean;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.exceptions.IrmException;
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

	public void checkAndInsertOrUpdatePrintDevice(MarinaProxy marinaProxy, PrintDevice printDevice) throws CheckException {
		EjbChecks.required(marinaProxy, printDevice.getName(), "NAME_NS");
		EntitySupport.save(em, printDevice);
	}

	/**
	 * Sends the file to the printer the print device names (its name is the printer's name on this server).
	 */
	public void printFileOnPrintDevice(MarinaProxy marinaProxy, Long idPrintDevice, FileByteData fileByteData) throws IrmException {
		// A missing id or record leaves printDevice null. No printer then matches, and the call
		// fails with the same "not available" message.
		PrintDevice printDevice = idPrintDevice == null ? null : em.find(PrintDevice.class, idPrintDevice);
		PrintService printService = null;
		// Only printers that accept autosensed input streams are considered. If several names
		// match, the last one found is used.
		for (PrintService service : PrintServiceLookup.lookupPrintServices(DocFlavor.INPUT_STREAM.AUTOSENSE, null)) {
			if (printDevice != null && service.getName().equalsIgnoreCase(printDevice.getName())) {
				printService = service;
			}
		}
		if (printService == null) {
			throw new IrmException(marinaProxy.getTranslation("PRINT_DEVICE_NOT_AVAILABLE"));
		}
		DocPrintJob printJob = printService.createPrintJob();
		try {
			// The whole file is passed as an in-memory stream with an autosensed format, so the
			// printer must recognise the content. A print failure is rethrown with the translated
			// message and keeps the cause.
			printJob.print(new SimpleDoc(new ByteArrayInputStream(fileByteData.getFileData()), DocFlavor.INPUT_STREAM.AUTOSENSE, null), null);
		} catch (PrintException e) {
			throw new IrmException(marinaProxy.getTranslation("PRINT_DEVICE_NOT_AVAILABLE"), e);
		}
	}

	public String getInfoAboutAllConnectedPrintDevices(String lineSeparator) {
		StringBuilder info = new StringBuilder();
		PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
		// Lists every printer, whatever formats it accepts, one per line with the caller's
		// separator, and marks the default printer by comparing names.
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			info.append(service.getName());
			if (defaultService != null && defaultService.getName().equals(service.getName())) {
				info.append(" (default)");
			}
			info.append(lineSeparator);
		}
		// With no printers, a fixed English message is returned instead of empty text.
		return info.length() == 0 ? "No print devices are connected to this server." : info.toString();
	}
}
