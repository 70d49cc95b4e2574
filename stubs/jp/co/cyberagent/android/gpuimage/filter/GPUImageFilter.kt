// Stand-in for GPUImage's GPUImageFilter (an AAR that no registry here serves): the base of the
// filters; with no GL renderer, a filter only keeps what it is given.
package jp.co.cyberagent.android.gpuimage.filter

open class GPUImageFilter
