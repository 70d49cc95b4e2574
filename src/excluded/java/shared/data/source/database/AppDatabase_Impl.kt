package shared.data.source.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dao.AspectRatioDao_Impl
import dao.BackgroundDao
import dao.BackgroundDao_Impl
import dao.AspectRatioDao
import dao.GroupDao
import dao.GroupDao_Impl
import dao.LayerDao
import dao.LayerDao_Impl
import dao.PaddingDao
import dao.PaddingDao_Impl
import dao.PhotoDao
import dao.PhotoDao_Impl
import dao.ShadowDao
import dao.ShadowDao_Impl
import dao.WatermarkDao
import dao.WatermarkDao_Impl
import dao.ZoomDao
import dao.ZoomDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = arrayOf("androidx.room.RoomProcessor"))
internal class AppDatabase_Impl : AppDatabase() {
  private val _photoDao: Lazy<PhotoDao_Impl> = lazy {
    PhotoDao_Impl(this)
  }

  private val _groupDao: Lazy<GroupDao_Impl> = lazy {
    GroupDao_Impl(this)
  }

  private val _layerDao: Lazy<LayerDao_Impl> = lazy {
    LayerDao_Impl(this)
  }

  private val _paddingDao: Lazy<PaddingDao_Impl> = lazy {
    PaddingDao_Impl(this)
  }

  private val _zoomDao: Lazy<ZoomDao_Impl> = lazy {
    ZoomDao_Impl(this)
  }

  private val _shadowDao: Lazy<ShadowDao_Impl> = lazy {
    ShadowDao_Impl(this)
  }

  private val _watermarkDao: Lazy<WatermarkDao_Impl> = lazy {
    WatermarkDao_Impl(this)
  }

  private val _backgroundDao: Lazy<BackgroundDao_Impl> = lazy {
    BackgroundDao_Impl(this)
  }

  private val _aspectRatioDao: Lazy<AspectRatioDao_Impl> = lazy {
    AspectRatioDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(
      2,
      "9d2c6084c490c2925369b7ec68ef308e",
      "30c7e94aed2d4ba7791da4fe2d7b863f"
    ) {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `file_name` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `padding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `padding_percentage` REAL NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_padding_photo_id` ON `padding` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `zoom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `scale` REAL NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_zoom_photo_id` ON `zoom` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `background` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `brush` TEXT NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_background_photo_id` ON `background` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shadow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `elevation_percentage` REAL NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shadow_photo_id` ON `shadow` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `watermark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `enabled` INTEGER NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_watermark_photo_id` ON `watermark` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `border_radius` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `corner_radius` REAL NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_border_radius_photo_id` ON `border_radius` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `aspect_ratio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_aspect_ratio_photo_id` ON `aspect_ratio` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rotation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `value` REAL NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rotation_photo_id` ON `rotation` (`photo_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d2c6084c490c2925369b7ec68ef308e')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `photo`")
        connection.execSQL("DROP TABLE IF EXISTS `padding`")
        connection.execSQL("DROP TABLE IF EXISTS `zoom`")
        connection.execSQL("DROP TABLE IF EXISTS `background`")
        connection.execSQL("DROP TABLE IF EXISTS `shadow`")
        connection.execSQL("DROP TABLE IF EXISTS `watermark`")
        connection.execSQL("DROP TABLE IF EXISTS `border_radius`")
        connection.execSQL("DROP TABLE IF EXISTS `aspect_ratio`")
        connection.execSQL("DROP TABLE IF EXISTS `rotation`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPhoto = LinkedHashMap<String, TableInfo.Column>()
        _columnsPhoto.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsPhoto.put("width", TableInfo.Column(
          "width",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsPhoto.put("height", TableInfo.Column(
          "height",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsPhoto.put("file_name", TableInfo.Column(
          "file_name",
          "TEXT",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysPhoto = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesPhoto = LinkedHashSet<TableInfo.Index>()
        val _infoPhoto = TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto)
        val _existingPhoto = TableInfo.read(connection, "photo")
        if (!_infoPhoto.equals(_existingPhoto)) {
          return RoomOpenDelegate.ValidationResult(false,
              "photo(shared.data.source.database.entity.EntityPhoto).\n Expected:\n${_infoPhoto}\n Found:\n${_existingPhoto}")
        }
        val _columnsPadding = LinkedHashMap<String, TableInfo.Column>()
        _columnsPadding.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsPadding.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsPadding.put("padding_percentage", TableInfo.Column(
          "padding_percentage",
          "REAL",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysPadding = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysPadding.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesPadding = LinkedHashSet<TableInfo.Index>()
        _indicesPadding.add(TableInfo.Index("index_padding_photo_id", false, listOf("photo_id"),
            listOf("ASC")))
        val _infoPadding = TableInfo("padding", _columnsPadding, _foreignKeysPadding, _indicesPadding)
        val _existingPadding = TableInfo.read(connection, "padding")
        if (!_infoPadding.equals(_existingPadding)) {
          return RoomOpenDelegate.ValidationResult(false,
              "padding(shared.data.source.database.entity.EntityPadding).\n Expected:\n${_infoPadding}\n Found:\n${_existingPadding}")
        }
        val _columnsZoom = LinkedHashMap<String, TableInfo.Column>()
        _columnsZoom.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsZoom.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsZoom.put("scale", TableInfo.Column(
          "scale",
          "REAL",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysZoom = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysZoom.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesZoom = LinkedHashSet<TableInfo.Index>()
        _indicesZoom.add(TableInfo.Index("index_zoom_photo_id", false, listOf("photo_id"), listOf("ASC")))
        val _infoZoom = TableInfo("zoom", _columnsZoom, _foreignKeysZoom, _indicesZoom)
        val _existingZoom = TableInfo.read(connection, "zoom")
        if (!_infoZoom.equals(_existingZoom)) {
          return RoomOpenDelegate.ValidationResult(false,
              "zoom(shared.data.source.database.entity.EntityZoom).\n Expected:\n${_infoZoom}\n Found:\n${_existingZoom}")
        }
        val _columnsBackground = LinkedHashMap<String, TableInfo.Column>()
        _columnsBackground.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBackground.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBackground.put("brush", TableInfo.Column(
          "brush",
          "TEXT",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysBackground = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysBackground.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesBackground = LinkedHashSet<TableInfo.Index>()
        _indicesBackground.add(TableInfo.Index("index_background_photo_id", false, listOf("photo_id"),
            listOf("ASC")))
        val _infoBackground = TableInfo("background", _columnsBackground, _foreignKeysBackground,
            _indicesBackground)
        val _existingBackground = TableInfo.read(connection, "background")
        if (!_infoBackground.equals(_existingBackground)) {
          return RoomOpenDelegate.ValidationResult(false,
              "background(shared.data.source.database.entity.EntityBackground).\n Expected:\n${_infoBackground}\n Found:\n${_existingBackground}")
        }
        val _columnsShadow = LinkedHashMap<String, TableInfo.Column>()
        _columnsShadow.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsShadow.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsShadow.put("elevation_percentage", TableInfo.Column(
          "elevation_percentage",
          "REAL",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysShadow = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysShadow.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesShadow = LinkedHashSet<TableInfo.Index>()
        _indicesShadow.add(TableInfo.Index("index_shadow_photo_id", false, listOf("photo_id"),
            listOf("ASC")))
        val _infoShadow = TableInfo("shadow", _columnsShadow, _foreignKeysShadow, _indicesShadow)
        val _existingShadow = TableInfo.read(connection, "shadow")
        if (!_infoShadow.equals(_existingShadow)) {
          return RoomOpenDelegate.ValidationResult(false,
              "shadow(shared.data.source.database.entity.EntityShadow).\n Expected:\n${_infoShadow}\n Found:\n${_existingShadow}")
        }
        val _columnsWatermark = LinkedHashMap<String, TableInfo.Column>()
        _columnsWatermark.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsWatermark.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsWatermark.put("text", TableInfo.Column(
          "text",
          "TEXT",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsWatermark.put("enabled", TableInfo.Column(
          "enabled",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysWatermark = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysWatermark.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesWatermark = LinkedHashSet<TableInfo.Index>()
        _indicesWatermark.add(TableInfo.Index("index_watermark_photo_id", false, listOf("photo_id"),
            listOf("ASC")))
        val _infoWatermark = TableInfo("watermark", _columnsWatermark, _foreignKeysWatermark,
            _indicesWatermark)
        val _existingWatermark = TableInfo.read(connection, "watermark")
        if (!_infoWatermark.equals(_existingWatermark)) {
          return RoomOpenDelegate.ValidationResult(false,
              "watermark(shared.data.source.database.entity.EntityWatermark).\n Expected:\n${_infoWatermark}\n Found:\n${_existingWatermark}")
        }
        val _columnsBorderRadius = LinkedHashMap<String, TableInfo.Column>()
        _columnsBorderRadius.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBorderRadius.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsBorderRadius.put("corner_radius", TableInfo.Column(
          "corner_radius",
          "REAL",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysBorderRadius = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysBorderRadius.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesBorderRadius = LinkedHashSet<TableInfo.Index>()
        _indicesBorderRadius.add(TableInfo.Index("index_border_radius_photo_id", false, listOf("photo_id"),
            listOf("ASC")))
        val _infoBorderRadius = TableInfo("border_radius", _columnsBorderRadius,
            _foreignKeysBorderRadius, _indicesBorderRadius)
        val _existingBorderRadius = TableInfo.read(connection, "border_radius")
        if (!_infoBorderRadius.equals(_existingBorderRadius)) {
          return RoomOpenDelegate.ValidationResult(false,
              "border_radius(shared.data.source.database.entity.EntityBorderRadius).\n Expected:\n${_infoBorderRadius}\n Found:\n${_existingBorderRadius}")
        }
        val _columnsAspectRatio = LinkedHashMap<String, TableInfo.Column>()
        _columnsAspectRatio.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAspectRatio.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAspectRatio.put("type", TableInfo.Column(
          "type",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysAspectRatio = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysAspectRatio.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesAspectRatio = LinkedHashSet<TableInfo.Index>()
        _indicesAspectRatio.add(TableInfo.Index("index_aspect_ratio_photo_id", false, listOf("photo_id"),
            listOf("ASC")))
        val _infoAspectRatio = TableInfo("aspect_ratio", _columnsAspectRatio, _foreignKeysAspectRatio,
            _indicesAspectRatio)
        val _existingAspectRatio = TableInfo.read(connection, "aspect_ratio")
        if (!_infoAspectRatio.equals(_existingAspectRatio)) {
          return RoomOpenDelegate.ValidationResult(false,
              "aspect_ratio(shared.data.source.database.entity.EntityAspectRatio).\n Expected:\n${_infoAspectRatio}\n Found:\n${_existingAspectRatio}")
        }
        val _columnsRotation = LinkedHashMap<String, TableInfo.Column>()
        _columnsRotation.put("id", TableInfo.Column(
          "id",
          "INTEGER",
          true,
          1,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsRotation.put("photo_id", TableInfo.Column(
          "photo_id",
          "INTEGER",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsRotation.put("value", TableInfo.Column(
          "value",
          "REAL",
          true,
          0,
          null,
          TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysRotation = LinkedHashSet<TableInfo.ForeignKey>()
        _foreignKeysRotation.add(TableInfo.ForeignKey(
          "photo",
          "CASCADE",
          "NO ACTION",
          listOf("photo_id"),
          listOf("id")))
        val _indicesRotation = LinkedHashSet<TableInfo.Index>()
        _indicesRotation.add(TableInfo.Index("index_rotation_photo_id", false, listOf("photo_id"),
            listOf("ASC")))
        val _infoRotation = TableInfo("rotation", _columnsRotation, _foreignKeysRotation,
            _indicesRotation)
        val _existingRotation = TableInfo.read(connection, "rotation")
        if (!_infoRotation.equals(_existingRotation)) {
          return RoomOpenDelegate.ValidationResult(false,
              "rotation(shared.data.source.database.entity.EntityRotation).\n Expected:\n${_infoRotation}\n Found:\n${_existingRotation}")
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo", "padding", "zoom", "background",
        "shadow", "watermark", "border_radius", "aspect_ratio", "rotation")
  }

  public override fun backgroundDao(): BackgroundDao = _backgroundDao.value

  public override fun paddingDao(): PaddingDao = _paddingDao.value

  public override fun watermarkDao(): WatermarkDao = _watermarkDao.value

  public override fun layerDao(): LayerDao = _layerDao.value

  public override fun groupDao(): GroupDao = _groupDao.value

  public override fun photoDao(): PhotoDao = _photoDao.value

  public override fun aspectRatioDao(): AspectRatioDao = _aspectRatioDao.value

  public override fun zoomDao(): ZoomDao = _zoomDao.value

  public override fun shadowDao(): ShadowDao = _shadowDao.value

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(PhotoDao::class, PhotoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupDao::class, GroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LayerDao::class, LayerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaddingDao::class, PaddingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ZoomDao::class, ZoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShadowDao::class, ShadowDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WatermarkDao::class, WatermarkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BackgroundDao::class, BackgroundDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AspectRatioDao::class, AspectRatioDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }
}
