/*
 * Lists, counts and saves power meters, and talks to their controllers over TCP. Listing and
 * counting run on the VPlsMeter view through the base class, using the filter hooks overridden
 * here. Saving validates a PlsMeter and fills in its plsMeterId. The command methods all go
 * through request, which opens a socket, sends one text line and reads one reply into a
 * RequestResult. Status polling also stores the outcome as the meter's online flag.
 */
package si.galsavo.mm.ejb.puls;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.ejb.BeanSupport;
import si.galsavo.mm.entities.VPlsMeter;
import javax.persistence.criteria.*;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.ejb.SettingsEJB;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PulsEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	/**
	 * Counts the VPlsMeter rows that match the filter; marinaProxy is not used.
	 */
	public Long getMeterFilterResultsCount(MarinaProxy marinaProxy, PlsMeter filter) {
		return countFilterResults(VPlsMeter.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		return "=nprikljSifra name ip meterNumber idPrivez pontoon socket";
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		PlsMeter f = (PlsMeter) filter;
		// Attribute names and filter values alternate in pairs, and they name the same fields as
		// filterAttributes.
		List<Predicate> list = narrowing(cb, root, "nprikljSifra", f.getNprikljSifra(), "name", f.getName(), "ip", f.getIp(), "meterNumber", f.getMeterNumber(),
				"idPrivez", f.getIdPrivez(), "pontoon", f.getPontoon(), "socket", f.getSocket());
		// Unless showInactive is exactly "Y", only meters whose active is null or anything but "N"
		// are kept, so a meter with no flag still counts as active.
		when(list, !"Y".equals(f.getShowInactive()), () -> cb.or(cb.isNull(root.get("active")), cb.notEqual(root.get("active"), "N")));
		return list;
	}

	/** The Puls module is switched on by the custom setting PULS_MODULE (on in the first data). */
	public boolean hasPuls() {
		return SettingsEJB.toBoolean(settings.getCustomNastavitev(SettingsEJB.MARINA, null, "PULS_MODULE"));
	}

	/**
	 * Outcome of one controller command. When status is true, response holds the trimmed reply
	 * text. When it is false, response holds an error key such as "METER_IP_REQUIRED" or
	 * "NO_RESPONSE", or an exception message, which may be null.
	 */
	public static class RequestResult implements Serializable {
		private static final long serialVersionUID = 1L;

		private final boolean status;
		private final String response;

		public RequestResult(boolean status, String response) {
			this.status = status;
			this.response = response;
		}

		public boolean getStatus() {
			return status;
		}

		public String getResponse() {
			return response;
		}
	}

	/**
	 * Applies to both the connect and the reply read, so an unreachable meter holds a call for
	 * about 3 s, and a silent one for about 3 s more.
	 */
	private static final int TIMEOUT_MS = 3000;

	public List<VPlsMeter> getMeterFilterResults(MarinaProxy marinaProxy, PlsMeter filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		// Null paging values become 0 and -1 before the base class runs the query.
		return filterResultList(VPlsMeter.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates, "id");
	}

	public void checkAndInsertOrUpdateMeter(MarinaProxy marinaProxy, PlsMeter meter, Boolean insertOperation) throws CheckException {
		BeanSupport.check(!BeanSupport.isEmpty(meter.getName()), marinaProxy, "NAME_REQUIRED");
		BeanSupport.check(!BeanSupport.isEmpty(meter.getIp()), marinaProxy, "METER_IP_REQUIRED");
		// The port is optional; when given, it must be 1 to 5 digits after trimming. So "70000"
		// passes here and only fails later in request, where InetSocketAddress throws
		// IllegalArgumentException and the result carries its message.
		BeanSupport.check(BeanSupport.isEmpty(meter.getPort()) || meter.getPort().trim().matches("\\d{1,5}"), marinaProxy, "METER_PORT_NOT_VALID");
		if (!BeanSupport.isEmpty(meter.getMeterNumber())) {
			// Meter numbers are unique: the trimmed number is counted among the other meters, and
			// ":id IS NULL" lets a new meter with no id yet be compared with every row.
			Long same = em.createQuery("SELECT COUNT(m) FROM PlsMeter m WHERE m.meterNumber = :number AND (:id IS NULL OR m.id <> :id)",
					Long.class).setParameter("number", meter.getMeterNumber().trim()).setParameter("id", meter.getId()).getSingleResult();
			BeanSupport.check(same == 0, marinaProxy, "METER_NUMBER_ALREADY_EXISTS");
		}
		// Active defaults to "Y", which is the value the all-meters status poll selects on.
		if (meter.getActive() == null) {
			meter.setActive("Y");
		}
		// The meter is inserted when the caller says so or when it has no id yet.
		PlsMeter stored = BeanSupport.save(em, meter, Boolean.TRUE.equals(insertOperation) || meter.getId() == null);
		// A new meter's plsMeterId defaults to its own id, so lookups by plsMeterId, such as
		// updateMeterStatus and the readings queries, find it.
		if (stored.getPlsMeterId() == null) {
			stored.setPlsMeterId(stored.getId());
		}
		// The ids are copied back onto the caller's object, which the caller keeps using after the
		// save.
		meter.setId(stored.getId());
		meter.setPlsMeterId(stored.getPlsMeterId());
	}

	private static RequestResult request(PlsMeter meter, String command) {
		// A null meter or an empty IP fails before any connection is tried.
		if (meter == null || BeanSupport.isEmpty(meter.getIp())) {
			return new RequestResult(false, "METER_IP_REQUIRED");
		}
		// An empty port falls back to 502.
		int port = BeanSupport.isEmpty(meter.getPort()) ? 502 : Integer.parseInt(meter.getPort().trim());
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(meter.getIp().trim(), port), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			OutputStream out = socket.getOutputStream();
			// Sends one ASCII line: the command, then a space and the device address when one is
			// set, then CRLF. For example, "LOCK" with address 3 gives "LOCK 3\r\n".
			out.write((command + (meter.getDeviceAddress() == null ? "" : " " + meter.getDeviceAddress()) + "\r\n")
					.getBytes(StandardCharsets.US_ASCII));
			out.flush();
			byte[] buffer = new byte[256];
			// A single read of at most 256 bytes, so a longer reply, or one split across packets,
			// is cut to what this read returns. A return of -1 (stream closed) gives NO_RESPONSE,
			// and a read timeout is an IOException handled below.
			int read = socket.getInputStream().read(buffer);
			return read <= 0 ? new RequestResult(false, "NO_RESPONSE")
					: new RequestResult(true, new String(buffer, 0, read, StandardCharsets.US_ASCII).trim());
		} catch (IOException | IllegalArgumentException e) {
			return new RequestResult(false, e.getMessage());
		}
	}

	public RequestResult getControllerVersion(PlsMeter meter) {
		return request(meter, "VERSION");
	}

	public RequestResult lockMeter(PlsMeter meter) {
		return request(meter, "LOCK");
	}

	public RequestResult unlockMeter(PlsMeter meter) {
		return request(meter, "UNLOCK");
	}

	public RequestResult updateMeterStatus(MarinaProxy marinaProxy, Long plsMeterId) {
		// Takes the first meter found with this plsMeterId.
		PlsMeter meter = BeanSupport.first(em.createQuery("SELECT m FROM PlsMeter m WHERE m.plsMeterId = :id", PlsMeter.class)
				.setParameter("id", plsMeterId).getResultList());
		return status(meter);
	}

	private RequestResult status(PlsMeter meter) {
		RequestResult result = request(meter, "STATUS");
		if (meter != null) {
			// Online follows whether any reply came back; the meter is a managed entity, so the
			// flag is written with the transaction.
			meter.setOnline(result.getStatus());
		}
		return result;
	}

	public List<RequestResult> updateMeterStatus(MarinaProxy marinaProxy) {
		List<RequestResult> results = new ArrayList<>();
		// Polls only meters whose active is exactly 'Y', in id order, giving one result per meter.
		// Meters with a null active flag, which the list shows as active, are not polled.
		for (PlsMeter meter : em.createQuery("SELECT m FROM PlsMeter m WHERE m.active = 'Y' ORDER BY m.id", PlsMeter.class).getResultList()) {
			results.add(status(meter));
		}
		return results;
	}
}
