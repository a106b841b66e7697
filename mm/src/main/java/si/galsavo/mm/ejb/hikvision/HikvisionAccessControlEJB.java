/*
 * Stateless bean connecting the marina to networked access-control devices, stored as HikCamera
 * rows, over their HTTP JSON API. Camera, card-camera and event searches use the inherited filter
 * helpers, and filterAttributes and extraPredicates shape the event search. The private isapi pair
 * builds each request, calls OutsideServer.call with the device's base address and credentials,
 * and turns transport failures into IrmException. The settings test, the user read-back, user sync
 * and event download all use it. Owner photos are checked against a 10–200 KB window and can be
 * shrunk by JPEG re-encoding.
 */
package si.galsavo.mm.ejb.hikvision;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;
import si.galsavo.mm.ejb.OutsideServer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import javax.persistence.TypedQuery;

import javax.imageio.ImageIO;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.ejb.BeanSupport;
import si.galsavo.mm.ejb.EntitySupport;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.HikUser;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mm.entities.VHikEvent;
import javax.persistence.criteria.*;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.HikvisionAccessControlSettingsData;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.enums.AccessControlSystemType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class HikvisionAccessControlEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public Long getCamerasFilterResultsCount(MarinaProxy marinaProxy, HikCamera filter) {
		return countFilterResults(HikCamera.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Only the event view gets an attribute list, naming the same fields that extraPredicates
		// narrows on; every other class gets null.
		return entityClass == VHikEvent.class ? "hikCameraId hikMajorEventTypeId hikMinorEventTypeId idKupca =vrsta employeeNoStr name" : null;
	}

	// the events' search takes a HikEvent
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A filter that is not a HikEvent, such as a camera filter, is replaced by an empty
		// HikEvent. It then takes the same path with every event field unset.
		HikEvent f = filter instanceof HikEvent ? (HikEvent) filter : new HikEvent();
		List<Predicate> list = narrowing(cb, root, "hikCameraId", f.getHikCameraId(), "hikMajorEventTypeId", f.getHikMajorEventTypeId(), "hikMinorEventTypeId",
				f.getHikMinorEventTypeId(), "idKupca", f.getIdKupca(), "vrsta", f.getVrsta(), "employeeNoStr", f.getEmployeeNoStr(), "name", f.getName());
		// Event time dt is limited to the filter's from/to range through the base days helper.
		list.addAll(days(cb, root, "dt", f.getDateTimeFrom(), f.getDateTimeTo()));
		return list;
	}

	public Long getEventFilterResultsCount(MarinaProxy marinaProxy, HikEvent filter) {
		return countFilterResults(VHikEvent.class, filter);
	}

	public Long getNcardCamerasFilterResultsCount(MarinaProxy marinaProxy, VNcardCamera filter) {
		return countFilterResults(VNcardCamera.class, filter);
	}

	/**
	 * Result of validatePhoto: Empty for missing or zero-length data, UnderLimit or OverLimit
	 * outside the size window, and OK inside it.
	 */
	public enum PhotoValidationResult {
		OK, Empty, UnderLimit, OverLimit
	}

	/**
	 * Serializable holder for a validation result together with the kilobyte limits it was checked
	 * against.
	 */
	public static class PhotoValidator implements Serializable {
		private static final long serialVersionUID = 1L;

		private final PhotoValidationResult valid;
		private final int minPhotoSize;
		private final int maxPhotoSize;

		public PhotoValidator(PhotoValidationResult valid, int minPhotoSize, int maxPhotoSize) {
			this.valid = valid;
			this.minPhotoSize = minPhotoSize;
			this.maxPhotoSize = maxPhotoSize;
		}

		public PhotoValidationResult getValid() {
			return valid;
		}

		public int getMinPhotoSize() {
			return minPhotoSize;
		}

		public int getMaxPhotoSize() {
			return maxPhotoSize;
		}
	}

	/**
	 * Photo size window in kilobytes of 1024 bytes, with both bounds inclusive: 10 KB is 10240
	 * bytes and 200 KB is 204800 bytes.
	 */
	private static final int MIN_PHOTO_KB = 10;
	private static final int MAX_PHOTO_KB = 200;

	public List<HikCamera> getCamerasFilterResults(MarinaProxy marinaProxy, HikCamera filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		return filterResultList(HikCamera.class, filter, start, count, sortStates);
	}

	public List<VHikEvent> getEventFilterResults(MarinaProxy marinaProxy, HikEvent filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		// A null start becomes 0 and a null count becomes -1 before reaching the base helper. The
		// helper also receives dt and id as extra ordering attributes.
		return filterResultList(VHikEvent.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates, "dt", "id");
	}

	public List<VNcardCamera> getNcardCamerasFilterResults(MarinaProxy marinaProxy, VNcardCamera filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		return filterResultList(VNcardCamera.class, filter, start, count, sortStates);
	}

	public List<HikCamera> getAllActiveCameras(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT c FROM HikCamera c WHERE c.act = 'Y' ORDER BY c.name", HikCamera.class).getResultList();
	}

	public boolean hasHikvisionAccessControl() {
		// True only when the access-control setting holds this system type's code; an unset
		// setting gives false.
		return AccessControlSystemType.HIKVISION.getCode().equals(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.ACCESS_CONTROL_SYSTEM));
	}

	public List<NameValueData> getSyncCameraList(MarinaProxy marinaProxy) {
		List<NameValueData> cameras = new ArrayList<>();
		// Offers only active cameras that are flagged for access control, ordered by name, with
		// the camera id passed in the value slots.
		for (HikCamera camera : em.createQuery("SELECT c FROM HikCamera c WHERE c.act = 'Y' AND c.accessControl = 'Y' ORDER BY c.name",
				HikCamera.class).getResultList()) {
			cameras.add(new NameValueData<>(camera.getId(), camera.getName(), camera.getId()));
		}
		return cameras;
	}

	public List<NameValueData> getUserTypes(MarinaProxy marinaProxy) {
		List<NameValueData> types = new ArrayList<>();
		// Lists three fixed device user types. Labels are translated from keys built by
		// upper-casing the type, while the value stays the raw string that is sent to the device.
		for (String type : new String[] { "normal", "visitor", "blackList" }) {
			types.add(new NameValueData<>(BeanSupport.tr(marinaProxy, "HIKVISION_USER_TYPE_" + type.toUpperCase()), type));
		}
		return types;
	}

	public List<NameValueData> getOwnerPhotoList(MarinaProxy marinaProxy, Long idKupca) {
		List<NameValueData> photos = new ArrayList<>();
		// Lists owner files whose extension is jpg, jpeg or png in any letter case, newest first,
		// with the file name as label and the file id as value.
		for (DatotekeKupcev file : em.createQuery("SELECT d FROM DatotekeKupcev d WHERE d.idKupca = :owner AND LOWER(d.koncnica) IN"
				+ " ('jpg', 'jpeg', 'png') ORDER BY d.datumKreiranja DESC", DatotekeKupcev.class).setParameter("owner", idKupca).getResultList()) {
			photos.add(new NameValueData<>(file.getImeDatoteke(), file.getIdDatotekeKupcev()));
		}
		return photos;
	}

	public void checkAndInsertOrUpdateCamera(MarinaProxy marinaProxy, HikCamera camera) throws CheckException {
		// Name, base URL and username are required, and the trimmed base URL must parse as a URL.
		// Constructing java.net.URL checks only the form and opens no connection.
		BeanSupport.check(!BeanSupport.isEmpty(camera.getName()), marinaProxy, "NAME_REQUIRED");
		BeanSupport.check(!BeanSupport.isEmpty(camera.getBaseUrl()), marinaProxy, "HIKVISION_BASE_URL_REQUIRED");
		EntitySupport.requireText(marinaProxy, camera.getUsername(), "USERNAME");
		try {
			new URL(camera.getBaseUrl().trim());
		} catch (MalformedURLException e) {
			throw new CheckException(BeanSupport.tr(marinaProxy, "HIKVISION_BASE_URL_NOT_VALID"));
		}
		if (camera.getAct() == null) {
			camera.setAct("Y");
		}
		// A null act defaults to 'Y'. The save counts as an insert when the id is null, and the
		// stored id is copied back.
		camera.setId(BeanSupport.save(em, camera, camera.getId() == null).getId());
	}

	public void initSelectedCameras(MarinaProxy marinaProxy, NcardCamera cardCamera) {
		// Takes the camera selection from the earliest NcardCamera row of the same card, and only
		// when the card is set and no selection exists yet, so an existing selection is kept.
		if (cardCamera.getNcard() != null && cardCamera.getHikCameras() == null) {
			cardCamera.setHikCameras(BeanSupport.first(em.createQuery("SELECT n.hikCameras FROM NcardCamera n WHERE n.ncard = :card"
					+ " ORDER BY n.idNcardCamera", Long.class).setParameter("card", cardCamera.getNcard()).getResultList()));
		}
	}

	public HikUser getOrCreateHikUser(Kupci owner, MarinaProxy marinaProxy) {
		// The device's employee number is the owner's id as text, which is what lets
		// refreshCameraAccessLog map numeric event employee numbers back to owners. An existing
		// user with that number is reused. Otherwise a new, unsaved user gets the trimmed first
		// and last name, type normal and no time limit.
		String employeeNo = String.valueOf(owner.getId());
		HikUser user = BeanSupport.first(em.createQuery("SELECT u FROM HikUser u WHERE u.employeeNo = :no ORDER BY u.id", HikUser.class)
				.setParameter("no", employeeNo).getResultList());
		if (user == null) {
			user = new HikUser();
			user.setEmployeeNo(employeeNo);
			user.setName(((owner.getIme() == null ? "" : owner.getIme()) + " " + (owner.getPriimek() == null ? "" : owner.getPriimek())).trim());
			user.setUserType("normal");
			user.setTimeLimit(false);
		}
		return user;
	}

	/**
	 * Formats times to the second with no zone offset, for the validity window and the event start
	 * time.
	 */
	private static final DateTimeFormatter ISAPI_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	private static JsonObject isapi(HikCamera camera, String method, String path, JsonObject body, MarinaProxy marinaProxy) throws IrmException {
		// A missing camera is reported with the base-URL message, because there is then no address
		// to call.
		if (camera == null) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_BASE_URL_REQUIRED"));
		}
		String answer = isapi(camera.getBaseUrl(), camera.getUsername(), camera.getPassword(), camera.getName(), method, path, body, marinaProxy);
		// A reply not starting with '{', such as an empty or non-JSON body, becomes an empty
		// object. Callers reading keys then find nothing instead of failing to parse.
		return answer.trim().startsWith("{") ? Json.createReader(new StringReader(answer)).readObject() : JsonValue.EMPTY_JSON_OBJECT;
	}

	/** One ISAPI request to the device at the configured address. */
	private static String isapi(String baseUrl, String username, String password, String name, String method, String path, JsonObject body,
			MarinaProxy marinaProxy) throws IrmException {
		if (BeanSupport.isEmpty(baseUrl)) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_BASE_URL_REQUIRED"));
		}
		try {
			// Trailing slashes are stripped from the base so that appending a path that starts
			// with '/' gives a single slash. RuntimeException is wrapped as well, and the message
			// names the device when a name is known.
			return OutsideServer.call(method, baseUrl.trim().replaceAll("/+$", "") + path, "application/json",
					body == null ? null : body.toString(), username, password);
		} catch (IOException | RuntimeException e) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_DEVICE_NOT_REACHABLE") + (name == null ? "" : " (" + name + ")")
					+ ": " + e.getMessage());
		}
	}

	public void testAccessControlSettings(HikvisionAccessControlSettingsData settings, MarinaProxy marinaProxy) throws IrmException {
		// Only the username is checked here, because isapi itself rejects an empty base URL. The
		// device-info GET either succeeds or throws, and its reply is not used.
		if (BeanSupport.isEmpty(settings.getUsername())) {
			throw new CheckException(BeanSupport.tr(marinaProxy, "USERNAME_REQUIRED"));
		}
		isapi(settings.getBaseUrl(), settings.getUsername(), settings.getPassword(), null, "GET", "/ISAPI/System/deviceInfo", null, marinaProxy);
	}

	public void loadUserInfoFromCamera(HikUser user, MarinaProxy marinaProxy) throws IrmException {
		HikCamera camera = user.getCameraId() == null ? null : em.find(HikCamera.class, user.getCameraId());
		// Asks the device for exactly this employee number, returning one result from position 0.
		// A missing camera fails in isapi. No match leaves the user unchanged.
		JsonObject answer = isapi(camera, "POST", "/ISAPI/AccessControl/UserInfo/Search?format=json", Json.createObjectBuilder()
				.add("UserInfoSearchCond", Json.createObjectBuilder().add("searchID", "1").add("searchResultPosition", 0).add("maxResults", 1)
						.add("EmployeeNoList", Json.createArrayBuilder().add(Json.createObjectBuilder().add("employeeNo", user.getEmployeeNo()))))
				.build(), marinaProxy);
		JsonObject search = answer.getJsonObject("UserInfoSearch");
		JsonArray found = search == null ? null : search.getJsonArray("UserInfo");
		if (found == null || found.isEmpty()) {
			return;
		}
		JsonObject info = found.getJsonObject(0);
		// Fields missing from the reply keep the user's current values. The exceptions are the
		// time-limit flag, which becomes false, and the begin and end times, which become null.
		JsonObject valid = info.containsKey("Valid") ? info.getJsonObject("Valid") : JsonValue.EMPTY_JSON_OBJECT;
		user.setName(info.getString("name", user.getName()));
		user.setUserType(info.getString("userType", user.getUserType()));
		user.setTimeLimit(valid.getBoolean("enable", false));
		user.setBeginTime(time(valid.getString("beginTime", null)));
		user.setEndTime(time(valid.getString("endTime", null)));
		user.setDoorRight(info.getString("doorRight", user.getDoorRight()));
		user.setBelongGroup(info.getString("belongGroup", user.getBelongGroup()));
		// Floor and room numbers are read only when the reply contains them.
		user.setFloorNumber(info.containsKey("floorNumber") ? Integer.valueOf(info.getInt("floorNumber")) : user.getFloorNumber());
		user.setRoomNumber(info.containsKey("roomNumber") ? Integer.valueOf(info.getInt("roomNumber")) : user.getRoomNumber());
	}

	private static LocalDateTime time(String text) {
		// Device times may carry an offset suffix. Only the first 19 characters (date, 'T' and
		// time to the second) are parsed, so an offset is dropped rather than applied.
		return text == null || text.isEmpty() ? null : LocalDateTime.parse(text.length() > 19 ? text.substring(0, 19) : text);
	}

	public void syncUser(HikUser user, MarinaProxy marinaProxy) throws IrmException {
		HikCamera camera = user.getCameraId() == null ? null : em.find(HikCamera.class, user.getCameraId());
		// A time-limited user needs both ends, with the end strictly after the begin. An unlimited
		// user sends only enable=false.
		BeanSupport.check(camera != null, marinaProxy, "HIKVISION_CAMERA_REQUIRED");
		boolean limited = Boolean.TRUE.equals(user.getTimeLimit());
		BeanSupport.check(!limited || (user.getBeginTime() != null && user.getEndTime() != null
				&& user.getEndTime().isAfter(user.getBeginTime())), marinaProxy, "DATE_TO_BEFORE_DATE_FROM");
		JsonObjectBuilder valid = Json.createObjectBuilder().add("enable", limited);
		if (limited) {
			valid.add("beginTime", ISAPI_TIME.format(user.getBeginTime())).add("endTime", ISAPI_TIME.format(user.getEndTime()));
		}
		// Unset fields get defaults: an empty name, type normal and door right '1'. Group, floor
		// and room are sent only when set.
		JsonObjectBuilder info = Json.createObjectBuilder().add("employeeNo", user.getEmployeeNo())
				.add("name", user.getName() == null ? "" : user.getName()).add("userType", user.getUserType() == null ? "normal" : user.getUserType())
				.add("Valid", valid).add("doorRight", user.getDoorRight() == null ? "1" : user.getDoorRight());
		if (user.getBelongGroup() != null) {
			info.add("belongGroup", user.getBelongGroup());
		}
		if (user.getFloorNumber() != null) {
			info.add("floorNumber", user.getFloorNumber());
		}
		if (user.getRoomNumber() != null) {
			info.add("roomNumber", user.getRoomNumber());
		}
		// The device is written before the database, so the save runs only after the PUT returned
		// without error. A failed device call leaves the stored row unchanged.
		isapi(camera, "PUT", "/ISAPI/AccessControl/UserInfo/SetUp?format=json", Json.createObjectBuilder().add("UserInfo", info).build(), marinaProxy);
		HikUser stored = BeanSupport.save(em, user, user.getId() == null);
		user.setId(stored.getId());
	}

	/** Reads each active device's access events (all, or those after the last one stored) into the event log. */
	public List<String> refreshCameraAccessLog(MarinaProxy marinaProxy, Boolean allEvents) throws IrmException {
		// Errors are collected per device rather than thrown, so one unreachable or misbehaving
		// device does not stop the others. Events persisted before an error in the same device are
		// kept in the persistence context.
		List<String> errors = new ArrayList<>();
		for (HikCamera camera : getAllActiveCameras(marinaProxy)) {
			try {
				// In incremental mode, reading starts after the newest stored event of this
				// camera. With allEvents set, or with no stored events, no start time is sent and
				// the device is asked for everything.
				Date last = Boolean.TRUE.equals(allEvents) ? null : BeanSupport.first(em.createQuery(
						"SELECT MAX(e.dt) FROM HikEvent e WHERE e.hikCameraId = :camera", Date.class).setParameter("camera", camera.getId()).getResultList());
				// Reads in pages of 100. position advances by the rows actually received, and the
				// loop ends on an empty page or when responseStatusStrg is not MORE. Example: 230
				// events are read at positions 0, 100 and 200.
				for (int position = 0;;) {
					JsonObjectBuilder condition = Json.createObjectBuilder().add("searchID", "1").add("searchResultPosition", position)
							.add("maxResults", 100).add("major", 0).add("minor", 0);
					if (last != null) {
						// One second is added so that the newest stored event is not read again.
						// The Date is converted in the server's zone, the same zone used below for
						// device times without an offset.
						condition.add("startTime", ISAPI_TIME.format(LocalDateTime.ofInstant(last.toInstant(), ZoneId.systemDefault()).plusSeconds(1)));
					}
					JsonObject answer = isapi(camera, "POST", "/ISAPI/AccessControl/AcsEvent?format=json",
							Json.createObjectBuilder().add("AcsEventCond", condition).build(), marinaProxy);
					JsonObject events = answer.containsKey("AcsEvent") ? answer.getJsonObject("AcsEvent") : JsonValue.EMPTY_JSON_OBJECT;
					JsonArray list = events.containsKey("InfoList") ? events.getJsonArray("InfoList") : JsonValue.EMPTY_JSON_ARRAY;
					for (JsonValue value : list) {
						JsonObject info = (JsonObject) value;
						HikEvent event = new HikEvent();
						event.setHikCameraId(camera.getId());
						event.setHikMajorEventTypeId(info.containsKey("major") ? (long) info.getInt("major") : null);
						event.setHikMinorEventTypeId(info.containsKey("minor") ? (long) info.getInt("minor") : null);
						event.setEmployeeNoStr(info.getString("employeeNoString", null));
						event.setName(info.getString("name", null));
						// An employee number of 1 to 18 digits is taken as the owner id, because
						// 18 digits always fit in a long. Anything else leaves idKupca null.
						event.setIdKupca(event.getEmployeeNoStr() != null && event.getEmployeeNoStr().matches("\\d{1,18}")
								? Long.valueOf(event.getEmployeeNoStr()) : null);
						String time = info.getString("time", null);
						// Times longer than 19 characters carry an offset and are converted with
						// it. Shorter ones are read as local time in the server's zone.
						event.setDt(time == null ? null : Date.from(time.length() > 19 ? OffsetDateTime.parse(time).toInstant()
								: LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant()));
						// Only a full reload checks for duplicates, because an incremental read
						// already starts after the last stored time.
						if (!Boolean.TRUE.equals(allEvents) || !alreadyStored(event)) {
							em.persist(event);
						}
					}
					position += list.size();
					if (list.isEmpty() || !"MORE".equals(events.getString("responseStatusStrg", null))) {
						break;
					}
				}
			} catch (IrmException | RuntimeException e) {
				// RuntimeException is caught too, for example a time that fails to parse or an
				// entry that is not an object, and it is reported like a device failure.
				errors.add(e.getMessage());
			}
		}
		return errors;
	}

	private boolean alreadyStored(HikEvent event) {
		// An event counts as stored when a row for the same camera and time (or with a null time
		// on both) has an equal major type, minor type, employee number and name.
		TypedQuery<HikEvent> query = em.createQuery("SELECT e FROM HikEvent e WHERE e.hikCameraId = :camera AND "
				+ (event.getDt() == null ? "e.dt IS NULL" : "e.dt = :dt"), HikEvent.class).setParameter("camera", event.getHikCameraId());
		if (event.getDt() != null) {
			query.setParameter("dt", event.getDt());
		}
		for (HikEvent e : query.getResultList()) {
			if (Objects.equals(e.getHikMajorEventTypeId(), event.getHikMajorEventTypeId())
					&& Objects.equals(e.getHikMinorEventTypeId(), event.getHikMinorEventTypeId())
					&& Objects.equals(e.getEmployeeNoStr(), event.getEmployeeNoStr()) && Objects.equals(e.getName(), event.getName())) {
				return true;
			}
		}
		return false;
	}

	private byte[] photoData(Long idDatotekeKupcev) {
		// A null id or an unknown file gives null data.
		DatotekeKupcev file = idDatotekeKupcev == null ? null : em.find(DatotekeKupcev.class, idDatotekeKupcev);
		return file == null ? null : file.getDatoteka();
	}

	public PhotoValidator validatePhoto(Long idDatotekeKupcev) {
		byte[] data = photoData(idDatotekeKupcev);
		// Example: 5000 bytes gives UnderLimit, 150000 gives OK and 300000 gives OverLimit.
		PhotoValidationResult result = data == null || data.length == 0 ? PhotoValidationResult.Empty
				: data.length < MIN_PHOTO_KB * 1024 ? PhotoValidationResult.UnderLimit
						: data.length > MAX_PHOTO_KB * 1024 ? PhotoValidationResult.OverLimit : PhotoValidationResult.OK;
		return new PhotoValidator(result, MIN_PHOTO_KB, MAX_PHOTO_KB);
	}

	public byte[] tryToResizePhotoToMaxSize(MarinaProxy marinaProxy, NcardCameraUser cameraUser) throws IrmException {
		byte[] data = photoData(cameraUser.getIdDatotekeKupcev());
		if (data == null) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_PHOTO_NOT_FOUND"));
		}
		try {
			// ImageIO.read returns null when no installed reader can decode the data.
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			if (image == null) {
				throw new IrmException(BeanSupport.tr(marinaProxy, "HIKVISION_PHOTO_NOT_AN_IMAGE"));
			}
			// Each pass scales the original by a further 0.8 (1.0, 0.8, 0.64, …), giving 14 passes
			// down to about 0.055. Each pass re-encodes the image as JPEG through an RGB image
			// without alpha. The first result within 200 KB ends the search, and if none fits the
			// method returns null.
			for (double scale = 1.0; scale > 0.05; scale *= 0.8) {
				// Math.max keeps a side at one pixel at least, so small images never scale to a
				// zero width or height.
				int width = Math.max(1, (int) (image.getWidth() * scale));
				int height = Math.max(1, (int) (image.getHeight() * scale));
				BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics2D graphics = scaled.createGraphics();
				graphics.drawImage(image, 0, 0, width, height, null);
				graphics.dispose();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(scaled, "jpg", out);
				if (out.size() <= MAX_PHOTO_KB * 1024) {
					// A fitting result under 10 KB gives null instead of trying another scale,
					// because every later pass would only be smaller.
					return out.size() < MIN_PHOTO_KB * 1024 ? null : out.toByteArray();
				}
			}
			return null;
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
	}
}
