package app.pooled

interface PoolItem
