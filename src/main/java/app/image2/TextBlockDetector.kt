/*
 * Converts the translated text blocks of one page image into positioned, styled TextBlocks and
 * caches the resulting LineList per page. Each block's boxes are merged and normalised to a
 * 1000-unit page width. A search over the page bitmap then estimates where the original ink sits:
 * its skew angle, its line bands and a tight rotated box. If that search yields nothing, the plain
 * block rectangle is used instead. Colours are then picked, the translation is fitted into the box
 * (table blocks go to InkLayouts.buildPlacements), and a background fill paint is attached. The
 * bitmap loads on the IO dispatcher, and results go into cacheHolder.cache, so repeating the call
 * for an unchanged record skips all of this work.
 */
package app.image2

import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import app.translation.ImageRecord
import ink.BandCandidate
import ink.ColorUtils as InkEngine
import ink.InkLayouts
import ink.InkPlacement
import ink.LineList
import ink.PlacedLayout
import ink.TextBlock
import ink.TextMeasurer
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Works on a single page record; the bitmap comes from imageFile and the finished LineList is
 * shared through cacheHolder.cache.
 */
class TextBlockDetector(
    private val request: ImageRecord,
    private val cacheHolder: CacheHolder,
    private val imageFile: File
) {
    /**
     * Returns null when the record has no blocks or the bitmap cannot be loaded; in both cases
     * nothing is cached. Otherwise it returns a LineList, which may hold no blocks.
     */
    suspend operator fun invoke(): LineList? {
        val pageWidth = request.width
        val pageHeight = request.height
        val blocks = request.blocks
        if (blocks.isEmpty()) return null
        // The key mixes each translation's hashCode with a factor of 31 and adds the box count, so
        // block order matters. For one block with translation hash 5 and 2 boxes: h = 31*17 + 5 =
        // 532, then 534, giving "id:HxW:534" (height comes first).
        val cacheKey = run {
            var h = 17
            for (block in blocks) {
                h = 31 * h + block.translation.hashCode()
                h += block.boxes.size
            }
            "${request.id}:${pageHeight}x${pageWidth}:$h"
        }
        // The cache is checked before any bitmap I/O, so a hit costs no decoding.
        cacheHolder.cache[cacheKey]?.let { return it }
        val src = withContext(Dispatchers.IO) {
            cacheHolder.loadPageBitmap(imageFile)
        } ?: return null
        val ps = InkLayouts.titleKeys
        // Block coordinates are normalised so that the page spans 1000 units across
        val normScale = 1000f / (if (pageWidth < 1) 1 else pageWidth)
        val maxTop = pageHeight * normScale
        val results = ArrayList<TextBlock>()
        for (block in blocks) {
            val items = block.translation.trim()
            val items4 = block.table
            // A block needs either non-blank translated text or a table; otherwise nothing would
            // be drawn.
            if (items.isEmpty() && items4 == null) continue
            val it4 = block.boxes
            if (it4.isEmpty()) continue
            // The block rectangle is the union of all its boxes, in normalised units.
            val left = it4.minOf { bx -> bx.left } * normScale
            val top = it4.minOf { bx -> bx.top } * normScale
            val right = it4.maxOf { bx -> bx.right } * normScale
            val bottom = it4.maxOf { bx -> bx.bottom } * normScale
            val rect = RectF(left, top, right, bottom)
            if (rect.width() < 2f || rect.height() < 2f) continue
            // maxTop is the page height in the same normalised units; blocks starting at or beyond
            // it are skipped.
            if (rect.top >= maxTop) continue
            // A translation equal to the original text, ignoring case, is skipped so the source
            // ink stays untouched.
            if (items4 == null && items.equals(block.original.trim(), ignoreCase = true)) continue
            val lineCount = block.lineCount
            // Each return@search null below falls through to the rectangle fallback after the
            // block, so a failed ink search never drops the block by itself.
            val placement = run search@{
                if (src.width < 8 || src.height < 8) return@search null
                // This converts normalised units to bitmap pixels, and the same factor is applied
                // to both axes. For example, a 1500 px wide bitmap gives 1.5.
                val axisScale = src.width.toFloat() / 1000f
                if (axisScale <= 0f) return@search null
                val srcRect = RectF(rect.left * axisScale, rect.top * axisScale, rect.right * axisScale, rect.bottom * axisScale)
                val cx = srcRect.centerX()
                val cy = srcRect.centerY()
                val halfW = srcRect.width() / 2f
                val halfH = srcRect.height() / 2f
                if (halfW < 2f || halfH < 2f) return@search null
                // The first sampling window is 24% larger than the box on each axis, and at least
                // 10 px.
                val sampled = InkEngine.sampleGrid(src, cx, cy, max(10f, halfW * 1.24f), max(10f, 1.24f * halfH)) ?: return@search null
                var selected = sampled.findContrastPoints()
                // 24 points is the minimum ink evidence used at every stage of this search.
                if (selected.size < 24) return@search null
                val baseSigma = kotlin.math.max(8f, kotlin.math.max(sampled.halfWidth, sampled.halfHeight) * 0.50f)
                val wNorm = sampled.gaussianWeights(selected, baseSigma)
                // The band width is 0.5% of the bitmap width, clamped to 4..48 px. For example,
                // 2000 px gives 10.
                val lineBandPx = kotlin.math.max(4f, kotlin.math.min(48f, src.width * 0.005f))
                val xs0 = FloatArray(selected.size) { i -> selected[i].x }
                val ys0 = FloatArray(selected.size) { i -> selected[i].y }
                // Skew angle whose rotation packs the ink into the tightest lines; small angles snap to 0
                var theta = 0f
                if (selected.size >= 3) {
                    // The score with no rotation is the baseline that any tilted candidate must
                    // beat.
                    val upBestScore = InkEngine.spread(lineBandPx, InkEngine.rotatePoints(0f, xs0, ys0).second, wNorm)
                    var bestScore = upBestScore
                    var bestTheta = 0f
                    // The coarse sweep runs from -45° to 45° in 1.5° steps, which is 61 angles; 0°
                    // is skipped because it is already scored.
                    var th0 = -45f
                    while (th0 <= 45.001f) {
                        if (abs(th0) > 0.01f) {
                            val s0 = InkEngine.spread(lineBandPx, InkEngine.rotatePoints(th0, xs0, ys0).second, wNorm)
                            if (s0 > bestScore) {
                                bestScore = s0
                                bestTheta = th0
                            }
                        }
                        th0 += 1.5f
                    }
                    // A non-zero coarse winner must beat the baseline by more than 25%, or theta
                    // stays 0. For example, baseline 10 and best 12 at 6° gives 12 <= 12.5, so no
                    // rotation.
                    if (bestTheta == 0f || !(bestScore <= upBestScore * 1.25f)) {
                        theta = bestTheta
                        var th01 = bestTheta - 1.5f
                        // Refinement tests about ±1.5° around the winner in 0.4° steps (eight
                        // angles) and only replaces it on a strictly higher score.
                        while (th01 <= bestTheta + 1.5f + 0.001f) {
                            val (_, vvs1) = InkEngine.rotatePoints(th01, xs0, ys0)
                            val s01 = InkEngine.spread(lineBandPx, vvs1, wNorm)
                            if (s01 > bestScore) {
                                theta = th01
                                bestScore = s01
                            }
                            th01 += 0.4f
                        }
                        if (abs(theta) < 4f) theta = 0f
                    }
                }
                val rad = Math.toRadians(theta.toDouble())
                val ct = cos(rad).toFloat()
                val wt = sin(rad).toFloat()
                // The second window is sized for the found angle: it is wider along the text and
                // taller when the text is tilted. For halfW 100 and halfH 20 at 0°, it gives 130
                // by 27.
                val eps = kotlin.math.max(10f, 0.6f * halfH + 1.1f * halfW + 8f)
                val geps = kotlin.math.max(10f, 0.95f * halfH + abs(wt) * halfW + 8f)
                val sampled2 = InkEngine.sampleGrid(src, cx, cy, eps, geps) ?: return@search null
                selected = sampled2.findContrastPoints()
                if (selected.size < 24) return@search null
                // (axisNormX, axisNormY) is the unit normal to the text direction. axisC is the
                // box centre projected onto it, so |proj - axisC| is a point's distance across the
                // lines from that centre.
                val axisNormX = -wt
                val axisNormY = ct
                val axisC = axisNormX * cx + axisNormY * cy
                // This is the box's half extent measured along that normal.
                val footprintHalfLenPx = halfW * abs(wt) + halfH * abs(ct)
                val expectedHeightPx = srcRect.height()
                val usedLines = if (lineCount > 0) lineCount else 1
                val singleBand = 0.15f * sampled2.halfHeight + footprintHalfLenPx * 1.25f
                val multiBand = kotlin.math.max(footprintHalfLenPx * 1.80f, expectedHeightPx * 1.30f)
                // Multi-line blocks get a much wider gate, so that lines far from the centre line
                // are still kept.
                val gateBand = if (usedLines > 1) multiBand else singleBand
                val inBandAll = selected.filter { pt ->
                    val proj = axisNormX * pt.x + axisNormY * pt.y
                    kotlin.math.abs(proj - axisC) <= gateBand
                }
                // If the gate leaves too few points, all points are used rather than giving up.
                val activeAll = if (inBandAll.size >= 24) inBandAll else selected
                sampled2.gaussianWeights(activeAll, kotlin.math.max(8f, kotlin.math.max(sampled2.halfWidth, sampled2.halfHeight) * 0.55f))
                val xsWf = FloatArray(activeAll.size) { i -> activeAll[i].x }
                val ysWf = FloatArray(activeAll.size) { i -> activeAll[i].y }
                // u runs along the text and v across it. The corner mapping below inverts this
                // with x = u·cos − v·sin and y = u·sin + v·cos.
                val (uAll, vAll) = InkEngine.rotatePoints(theta, xsWf, ysWf)
                val vSorted = vAll.copyOf()
                vSorted.sort()
                // Histogram of positions across the lines; dense runs of bins become text line bands
                var baseBands: List<ClosedFloatingPointRange<Float>> = emptyList()
                if (vSorted.size >= 2) {
                    val histLow = vSorted.first()
                    val band = vSorted.last() - histLow
                    if (!(band < 1f)) {
                        // The bin size is the sampling grid step, at least 1, and the bin count is
                        // clamped to 2..4000. For example, a 120 px spread with step 3 gives 40
                        // bins.
                        val bin1 = kotlin.math.max(1f, sampled2.gridStep.toFloat())
                        val binCount = (band / bin1).toInt().coerceIn(2, 4000)
                        val hist = IntArray(binCount)
                        val scale = (binCount - 1) / band
                        for (v in vSorted) {
                            val binIdx = ((v - histLow) * scale).toInt().coerceIn(0, binCount - 1)
                            hist[binIdx]++
                        }
                        // A three-bin moving sum smooths out single-bin noise before thresholding.
                        val smooth = IntArray(binCount)
                        for (i in 0 until binCount) {
                            var sum = hist[i]
                            if (i > 0) sum += hist[i - 1]
                            if (i < binCount - 1) sum += hist[i + 1]
                            smooth[i] = sum
                        }
                        val histMax = smooth.maxOrNull() ?: 0
                        if (histMax > 0) {
                            // A bin counts as text when it reaches 10% of the peak, and at least
                            // 2. For example, a peak of 50 gives 5.
                            val relThreshold = kotlin.math.max(2, (0.10f * histMax).toInt())
                            val mask = BooleanArray(binCount) { smooth[it] >= relThreshold }
                            val segs = ArrayList<IntRange>()
                            var segStart = -1
                            var segEnd = -1
                            // Runs separated by a single empty bin merge. A gap of two or more
                            // bins (i - segEnd > 2) starts a new segment.
                            for (i in 0 until binCount) {
                                if (!mask[i]) continue
                                if (segStart < 0) {
                                    segStart = i
                                } else if (i - segEnd > 2) {
                                    segs += segStart until segEnd + 1
                                    segStart = i
                                }
                                segEnd = i
                            }
                            if (segStart >= 0) segs += segStart until segEnd + 1
                            val minSeg = max(1, 0)
                            val filtered = segs.filter { r -> (r.last - r.first + 1) >= minSeg }
                            val clusters = if (filtered.isNotEmpty()) filtered else segs
                            val bands = ArrayList<ClosedFloatingPointRange<Float>>(clusters.size)
                            for (cl in clusters) {
                                // Each cluster is widened by one bin on each side and converted
                                // back into v units.
                                val lo = kotlin.math.max(0, cl.first - 1)
                                val hi = kotlin.math.min(binCount - 1, cl.last + 1)
                                bands.add((histLow + lo * bin1)..(histLow + hi * bin1))
                            }
                            baseBands = bands.sortedBy { r -> r.start }
                        }
                    }
                }
                if (baseBands.isEmpty()) return@search null
                val expectedLines = if (lineCount > 0) lineCount else 1
                val footprint = (srcRect.width() * srcRect.height()).coerceAtLeast(1f)
                val candidates = ArrayList<BandCandidate>()
                // For each band, the points within 1 px of it are collected. Bands with fewer than
                // 24 points or a span under 4 px are dropped.
                for (band0 in baseBands) {
                    val uGroup = ArrayList<Float>()
                    for (i in activeAll.indices) {
                        val v = vAll[i]
                        if (v >= band0.start - 1f && v <= band0.endInclusive + 1f) {
                            uGroup += uAll[i]
                        }
                    }
                    if (uGroup.size < 24) continue
                    val uArrSorted = uGroup.sorted().toFloatArray()
                    // The 1st and 99th percentiles give the band's length while ignoring stray
                    // points. With 101 points, these are indices 1 and 99.
                    val uLowGroup = if (uArrSorted.isEmpty()) 0f else uArrSorted[((uArrSorted.size - 1) * 0.01f).toInt().coerceIn(0, uArrSorted.size - 1)]
                    val uHighGroup = if (uArrSorted.isEmpty()) 0f else uArrSorted[((uArrSorted.size - 1) * 0.99f).toInt().coerceIn(0, uArrSorted.size - 1)]
                    if (uHighGroup - uLowGroup < 4f) continue
                    val vLow = band0.start
                    val vHigh = band0.endInclusive
                    // The band's rotated corners are mapped back to bitmap space. Their
                    // axis-aligned bounds are then intersected with the block rectangle to get the
                    // overlap area.
                    val corners = listOf(
                        uLowGroup * ct - vLow * wt to uLowGroup * wt + vLow * ct,
                        uLowGroup * ct - vHigh * wt to uLowGroup * wt + vHigh * ct,
                        uHighGroup * ct - vLow * wt to uHighGroup * wt + vLow * ct,
                        uHighGroup * ct - vHigh * wt to uHighGroup * wt + vHigh * ct
                    )
                    val xMinB = corners.minOf { it.first }
                    val xMaxB = corners.maxOf { it.first }
                    val yMinB = corners.minOf { it.second }
                    val yMaxB = corners.maxOf { it.second }
                    val overlapW = kotlin.math.min(xMaxB, srcRect.right) - kotlin.math.max(xMinB, srcRect.left)
                    val overlapH = kotlin.math.min(yMaxB, srcRect.bottom) - kotlin.math.max(yMinB, srcRect.top)
                    val overlap = if (overlapW > 0f && overlapH > 0f) overlapW * overlapH else 0f
                    val centerDistance = kotlin.math.abs(((vLow + vHigh) / 2f) - axisC)
                    candidates += BandCandidate(vLow, vHigh, uLowGroup, uHighGroup, overlap, centerDistance)
                }
                if (candidates.isEmpty()) return@search null
                val bandsForGroup: List<BandCandidate>
                val fixedLine: BandCandidate?
                if (expectedLines > 1) {
                    // Start from the bands that overlap the box and extend over evenly spaced neighbours
                    val lineCands = candidates.sortedBy { (it.vLow + it.vHigh) / 2f }
                    val centers = lineCands.map { (it.vLow + it.vHigh) / 2f }
                    val gaps0 = centers.zipWithNext { a2, b2 -> b2 - a2 }.filter { it > 0f }
                    val lineSpacing = if (gaps0.isNotEmpty()) gaps0.sorted()[gaps0.size / 2] else 0f
                    val minOverlap = footprint * 0.02f
                    // Seed bands must cover at least 2% of the block area; if none does, every
                    // band is a seed.
                    val keepIdx = lineCands.withIndex().filter { it.value.overlap >= minOverlap }.map { it.index }.ifEmpty { lineCands.indices.toList() }
                    val maxStep = if (lineSpacing > 0f) lineSpacing * 1.35f else Float.MAX_VALUE
                    var i0 = keepIdx.minOf { it }
                    var i1 = keepIdx.maxOf { it }
                    while (i0 > 0 && centers[i0] - centers[i0 - 1] <= maxStep) i0--
                    while (i1 < lineCands.size - 1 && centers[i1 + 1] - centers[i1] <= maxStep) i1++
                    bandsForGroup = lineCands.subList(i0, i1 + 1)
                    fixedLine = null
                } else {
                    // This picks the band with the largest overlap. thenByDescending makes the
                    // nearer band win a tie.
                    val line = candidates.maxWithOrNull(compareBy<BandCandidate> { it.overlap }.thenByDescending { it.centerDistance })
                        ?: candidates.first()
                    fixedLine = line
                    bandsForGroup = listOf(line)
                }
                val vLowGroup = bandsForGroup.minOf { it.vLow }
                val vHighGroup = bandsForGroup.maxOf { it.vHigh }
                // A multi-line span is divided as if lines were separated by gaps of 0.35 line
                // height. For 100 px over 3 lines: 100/3.7 ≈ 27, capped by the median band height
                // against 27·1.15.
                val expectedLineHeightPx = if (fixedLine != null) {
                    max(2f, fixedLine.vHigh - fixedLine.vLow)
                } else {
                    var perLine = (vHighGroup - vLowGroup).coerceAtLeast(2f)
                    if (expectedLines > 1) perLine /= expectedLines * 1.35f - 0.35f
                    val lHems = bandsForGroup.map { r -> r.vHigh - r.vLow }.sorted()
                    val mHeight = lHems[lHems.size / 2]
                    if (bandsForGroup.size >= 2) max(2f, min(mHeight, perLine * 1.15f)) else max(2f, perLine)
                }
                // This collects the points inside the chosen v range (±1 px), together with their
                // along-text extent and their bitmap bounds.
                val bandIdx = ArrayList<Int>(activeAll.size)
                var minY = Float.MAX_VALUE
                var maxY = -Float.MAX_VALUE
                var minXw = Float.MAX_VALUE
                var minX = Float.MAX_VALUE
                var maxXw = -Float.MAX_VALUE
                var maxX = -Float.MAX_VALUE
                for (i in activeAll.indices) {
                    val v = vAll[i]
                    if (v < vLowGroup - 1f || v > vHighGroup + 1f) continue
                    bandIdx += i
                    minXw = min(minXw, uAll[i])
                    maxXw = max(maxXw, uAll[i])
                    minX = min(minX, xsWf[i])
                    minY = min(minY, ysWf[i])
                    maxX = max(maxX, xsWf[i])
                    maxY = max(maxY, ysWf[i])
                }
                if (bandIdx.size < 24 || maxXw - minXw < 4f) return@search null
                val bandU = FloatArray(bandIdx.size) { i -> uAll[bandIdx[i]] }
                val bandUSorted = bandU.copyOf()
                bandUSorted.sort()
                // A single fixed line reuses its 1%/99% extent. Grouped lines use the wider
                // 0.2%/99.8% percentiles.
                val uLow = if (fixedLine != null) fixedLine.uLow else InkEngine.percentile(bandUSorted, 0.002f)
                val uHigh = if (fixedLine != null) fixedLine.uHigh else InkEngine.percentile(bandUSorted, 0.998f)
                val uSpan = uHigh - uLow
                if (uSpan < 4f) return@search null
                // uTightHigh is the half length along the text. sourceHalfW is the half height
                // across the lines.
                val uTightHigh = uSpan / 2f
                val sourceHalfW = (vHighGroup - vLowGroup) / 2f
                val cxSb = (uHigh + uLow) / 2f
                val cySb = (vHighGroup + vLowGroup) / 2f
                // The band-group centre is rotated back into bitmap coordinates.
                val cxSource = cxSb * ct - cySb * wt
                val cySource = cySb * ct + cxSb * wt
                // These are the half extents of the rotated box on the bitmap x and y axes, used
                // for the clamping below.
                val wRot2 = abs(wt) * sourceHalfW + abs(ct) * uTightHigh
                val hRot2 = abs(ct) * sourceHalfW + abs(wt) * uTightHigh
                // Keep the rotated box inside the bitmap
                val fixedCx = if (wRot2 * 2f >= src.width) src.width / 2f else cxSource.coerceIn(wRot2, src.width - wRot2)
                val fixedCy = if (hRot2 * 2f >= src.height) src.height / 2f else cySource.coerceIn(hRot2, src.height - hRot2)
                // Line height converted to normalised units becomes the padding, at least 3, and
                // the box gets 28% of it, at least 2. For example, 30 px at scale 1.5 gives pad 20
                // and padL 5.6.
                val pad = (expectedLineHeightPx / axisScale).coerceAtLeast(3f)
                val padL = max(2f, 0.28f * pad)
                // Without rotation, the box grows to also cover the original block rectangle
                // relative to the new centre. With rotation, only the tight ink box is used. Both
                // boxes are centred on the origin in normalised units.
                val box0 = if (abs(theta) < 0.01f) {
                    val uL = min(-uTightHigh, srcRect.left - fixedCx)
                    val uT = min(-sourceHalfW, srcRect.top - fixedCy)
                    val uR = max(uTightHigh, srcRect.right - fixedCx)
                    val uB = max(sourceHalfW, srcRect.bottom - fixedCy)
                    RectF(uL / axisScale - padL, uT / axisScale - padL, uR / axisScale + padL, uB / axisScale + padL)
                } else {
                    RectF(-uTightHigh / axisScale - padL, -sourceHalfW / axisScale - padL, uTightHigh / axisScale + padL, sourceHalfW / axisScale + padL)
                }
                val cx2 = (fixedCx / axisScale)
                val cy2 = (fixedCy / axisScale)
                val fixedHw = (uTightHigh / axisScale).coerceAtLeast(1.5f)
                val fixedHh = (sourceHalfW / axisScale).coerceAtLeast(1f)
                InkPlacement(cx2, cy2, theta, fixedHw, fixedHh, pad, RectF(minX / axisScale, minY / axisScale, maxX / axisScale, maxY / axisScale), box0)
            } ?: run {
                // No usable ink: fall back to the unrotated block rectangle
                val lines = if (lineCount < 1) 1 else lineCount
                // The fallback uses the same line-gap model. Height 100 gives 80 for one line and
                // about 27 for 3 lines, with a minimum of 3.
                val lineHeight = if (lines <= 1) rect.height() * 0.8f else rect.height() / (lines * 1.35f - 0.35f)
                InkPlacement(
                    rect.centerX(), rect.centerY(), 0f, rect.width() / 2f, rect.height() / 2f,
                    lineHeight.coerceAtLeast(3f), RectF(rect),
                    RectF(-rect.width() / 2f, -rect.height() / 2f, rect.width() / 2f, rect.height() / 2f)
                )
            }
            // Colours are sampled from the bitmap within the placement's axis-aligned bounds.
            val light = InkLayouts.pickColors(src, request, placement.axisBounds)
            // A label counts as a title when its lower-case form is in InkLayouts.titleKeys;
            // titles are set in bold.
            val isTitle = block.label.lowercase(Locale.ROOT) in ps
            val glyphMaxHeight = placement.glyphHeight
            val texts: List<PlacedLayout> = if (block.table != null) {
                InkLayouts.buildPlacements(block, placement, light, isTitle)
            } else {
                val text = block.translation.trim()
                if (text.isNotEmpty()) {
                    // The text box is centred on the placement origin, with a horizontal margin of
                    // 5% of the glyph height (at least 1).
                    val margin = max(1f, 0.05f * glyphMaxHeight)
                    val halfLength = placement.halfLength
                    val boxW = halfLength * 2f - margin * 2f
                    val halfHeight = placement.halfHeight
                    val boxH = halfHeight * 2f
                    if (!(boxW <= 2f) && !(boxH <= 2f)) {
                        // The font size is searched between 22% and 115% of the glyph height,
                        // capped at 140, and the maximum is never below the minimum. For example,
                        // glyph height 40 gives 8.8..46.
                        val minSize = max(4f, 0.22f * glyphMaxHeight)
                        val maxSize = min(1.15f * glyphMaxHeight, 140f).coerceAtLeast(minSize)
                        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                        paint.color = light.foreground
                        paint.typeface = if (isTitle) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        val alignment = Layout.Alignment.ALIGN_NORMAL
                        // When no size fits, the block produces no layouts.
                        val fitted = InkEngine.fitTextSize(text, boxW, boxH, minSize, maxSize, TextMeasurer(paint, text, alignment))
                        if (fitted != null) {
                            paint.textSize = fitted
                            val layout = InkLayouts.buildStaticLayout(text, paint, boxW, alignment)
                            if (layout.height > 0) {
                                // The layout's left edge sits at the margin, and it is centred
                                // vertically: top = -halfHeight + (boxH - layoutH)/2.
                                listOf(PlacedLayout(layout, -halfLength + margin, (boxH - layout.height) / 2f + -halfHeight))
                            } else {
                                emptyList()
                            }
                        } else {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            }
            // A block without layouts is dropped completely, so its background is not filled
            // either.
            if (texts.isEmpty()) continue
            val glyphMax = max(2f, glyphMaxHeight * 0.30f)
            // Coverage grows by 30% of the glyph height (at least 2) on each side. The stroke
            // width is 16% of the grown height, capped at 10.
            val adjustedCoverage = RectF(placement.coverage).also { it.inset(-glyphMax, -glyphMax) }
            val strokeWidth = kotlin.math.min(adjustedCoverage.height() * 0.16f, 10f)
            // This paint fills the coverage area with the picked background colour beneath the
            // text.
            val inkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = light.background
                style = Paint.Style.FILL
            }
            results += TextBlock(placement.centerX, placement.centerY, placement.rotationDegrees, adjustedCoverage, strokeWidth, inkPaint, texts)
        }
        // Page height is passed before width. The list is cached even when no block survived.
        val lineList = LineList(results, pageHeight, pageWidth)
        cacheHolder.cache.put(cacheKey, lineList)
        return lineList
    }
}
