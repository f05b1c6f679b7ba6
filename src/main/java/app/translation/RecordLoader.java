/*
 * Rebuilds the repository's in-memory record list from disk in a coroutine. It creates the source
 * folder if missing, then treats each subdirectory as one record and parses its meta.json into an
 * ImageRecord, skipping directories that lack meta.json or original.jpg or that fail to parse.
 * Records still in PROCESSING are reported as FAILED with an UNKNOWN error kind, the list is
 * sorted with SortComparator(1), and the repository's state flow is overwritten with it.
 */
package app.translation;

import app.locale.LanguageCompanion;

import app.ocr.ErrorKind;

import app.project.ProjectRepository;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class RecordLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectRepository repository;

    public RecordLoader(ProjectRepository store, Continuation completion) {
        super(2, completion);
        this.repository = store;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike ImageImporter, the result of invokeSuspend is discarded and Unit is returned.
        RecordLoader loader = (RecordLoader) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordLoader(this.repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ProjectRepository repository = this.repository;
        boolean exists = ((File) repository.source).exists();
        File imagesDir = (File) repository.source;
        if (!exists) {
            imagesDir.mkdirs();
        }
        File[] files = imagesDir.listFiles();
        // listFiles returns null when the folder cannot be listed; an empty array then yields an
        // empty record list rather than an exception.
        if (files == null) {
            files = new File[0];
        }
        List<File> dirs = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                dirs.add(file);
            }
        }
        List<ImageRecord> loaded = new ArrayList<>();
        for (File dir : dirs) {
            ImageRecord record = null;
            parse: {
                Object parsed;
                try {
                    File meta = new File(dir, "meta.json");
                    // Either file missing leaves record null, so the directory is skipped without
                    // error.
                    if (!meta.exists() || !new File(dir, "original.jpg").exists()) {
                        break parse;
                    }
                    // Missing id, createdAt, status, width or height makes the getters throw, and
                    // the catch below turns that into a skipped directory.
                    JSONObject o = new JSONObject(FilesKt.readText(meta, Charsets.UTF_8));
                    String string = o.getString("id");
                    long aLong = o.getLong("createdAt");
                    Language fromCode = LanguageCompanion.fromCode(o.optString("targetLanguage"));
                    if (fromCode == null) {
                        // An absent or unknown language code falls back to Language.DEFAULT
                        // instead of dropping the record.
                        fromCode = Language.DEFAULT;
                    }
                    String string2 = o.getString("status");
                    // An unknown status name throws here and drops the whole record, unlike an
                    // unknown error kind, which is tolerated.
                    RecordStatus valueOf = RecordStatus.valueOf(string2);
                    int width = o.getInt("width");
                    int height = o.getInt("height");
                    String strOptString = o.optString("sourceLanguage");
                    // optString yields an empty string for a missing key, so blank values are read
                    // as no source language.
                    String strOrNull = !StringsKt.isBlank(strOptString) ? strOptString : null;
                    String name = o.optString("errorKind");
                    if (StringsKt.isBlank(name)) {
                        name = null;
                    }
                    ErrorKind errorKind;
                    if (name != null) {
                        Object kind;
                        try {
                            kind = ErrorKind.valueOf(name);
                        } catch (Throwable parseError) {
                            kind = ResultKt.createFailure(parseError);
                        }
                        // Unknown error names are read as no error kind.
                        if (kind instanceof kotlin.Result.Failure) {
                            kind = null;
                        }
                        errorKind = (ErrorKind) kind;
                    } else {
                        errorKind = null;
                    }
                    List blocks = ProjectRepository.parseBlocks(o.optJSONArray("blocks"));
                    parsed = new ImageRecord(string, aLong, fromCode, valueOf, width, height, strOrNull, errorKind, blocks);
                } catch (Throwable error) {
                    // Any failure while reading or parsing becomes a Result failure, which leaves
                    // record null.
                    parsed = ResultKt.createFailure(error);
                }
                if (!(parsed instanceof kotlin.Result.Failure)) {
                    record = (ImageRecord) parsed;
                }
            }
            if (record != null) {
                loaded.add(record);
            }
        }
        // Records left in PROCESSING by an earlier run are marked as failed.
        List<ImageRecord> unfinished = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loaded, 10));
        for (ImageRecord item : loaded) {
            if (item.status == RecordStatus.PROCESSING) {
                // Only status and error kind change; the file on disk still says PROCESSING until
                // the record is written again.
                item = ImageRecord.copy(item, null, RecordStatus.FAILED, null, ErrorKind.UNKNOWN, null, 375);
            }
            unfinished.add(item);
        }
        List sorted = CollectionsKt.sortedWith(unfinished, new SortComparator(1));
        MutableStateFlow state = (MutableStateFlow) repository.velocityVector;
        // setValue replaces the whole list without compare-and-set, so whatever list was there
        // before, including entries added while the scan ran, is overwritten.
        state.setValue(sorted);
        return Unit.INSTANCE;
    }
}
